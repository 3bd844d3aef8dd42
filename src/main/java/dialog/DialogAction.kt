package dialog

import android.app.Dialog

/** An action of a dialog's button, run with the dialog it belongs to. */
interface DialogAction {
    fun onClick(dialog: Dialog)

    /** The button's own text, or null when the dialog's default text is used. */
    val label: String?
        get() = null
}
