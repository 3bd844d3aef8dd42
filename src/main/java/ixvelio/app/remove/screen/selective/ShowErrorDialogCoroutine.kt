/*
 * Shows a message dialog with the error text that cannot be cancelled. It has an empty title and
 * no icon or cancel text. A fresh AdjustMenuCallbacks is its listener, and that listener's onClose
 * closes the editor.
 */
package ixvelio.app.remove.screen.selective

import dialog.MessageDialog

fun showErrorDialog(activity: SelectiveEditorActivity) {
    val text = activity.getString(2132018650)
    val listener = AdjustMenuCallbacks(activity)
    val dialog = MessageDialog()
    dialog.message = text
    dialog.title = ""
    dialog.listener = listener
    dialog.cancelListener = null
    dialog.setCancelable(false)
    dialog.cancelText = null
    // 17 centers the message text
    dialog.messageGravity = 17
    dialog.icon = null
    dialog.show(activity.supportFragmentManager, null)
}
