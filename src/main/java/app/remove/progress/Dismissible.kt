package app.remove.progress

import android.app.Dialog

/** A screen that asks before its work is discarded, and closes the dialogs it showed. */
interface Dismissible {
    /** True when the request is handled here, e.g. by asking the user first. */
    fun onDiscardRequested(): Boolean

    fun dismissDialog(dialog: Dialog?)
}
