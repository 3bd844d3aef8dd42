/*
 * A developer menu action that copies the in-memory log lines to the clipboard as a single
 * plain-text clip, with one line per log entry joined by newlines. It then shows a short toast
 * confirming the copy.
 */
package app.developer.menu

import app.util.MemoryLogTree

import android.content.ClipData
import android.content.ClipboardManager
import android.view.MenuItem
import android.widget.Toast

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.developer.DeveloperActivity

class CopyLogsMenuListener(val activity: DeveloperActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val systemService = activity.getSystemService("clipboard")
        val clipboardManager: ClipboardManager = systemService as ClipboardManager
        // The clip label reads "<app name> - version: 410"; the version number is written into
        // this call rather than read from the package.
        val format: String = String.format("%s - version: %s", *arrayOf<Any>(activity.getString(R.string.app_name), 410))
        val logs = MemoryLogTree.logs
        clipboardManager.setPrimaryClip(ClipData.newPlainText(format, logs.joinToString("\n")))
        Toast.makeText(activity, "Logs were copied to the clipboard", Toast.LENGTH_SHORT).show()
        return true
    }
}
