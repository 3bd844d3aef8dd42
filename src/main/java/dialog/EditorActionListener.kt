package dialog

import android.app.Dialog

/** Told of the actions of a tool editor's bar: cancel, done, a tool list to reload, a dialog to close. */
interface EditorActionListener {
    fun onCancelEditor()

    fun onDoneEditor()

    fun refreshTools()

    fun dismissDialog(dialog: Dialog?)

    /** Whether the listener takes the action with this id. */
    fun canHandle(i: Int): Boolean
}
