/*
 * A developer menu action that erases every entry in the "snap_edit" shared preferences file and
 * reports the click as handled.
 */
package app.developer.menu

import android.content.SharedPreferences
import android.view.MenuItem

import app.core.AppContextProvider

class ClearPrefsMenuListener : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val sharedPreferences: SharedPreferences = AppContextProvider.getContext().getSharedPreferences("snap_edit", 0)
        // commit() writes synchronously and blocks the caller until the file is saved.
        sharedPreferences.edit().clear().commit()
        return true
    }
}
