package app.dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog with two buttons (DialogButtonListener kind 0 and the other kind); each button's
 * holder keeps the item and the callback that the item goes to once the dialog is dismissed.
 */
open class ModalDialog : DialogFragment() {
    @JvmField
    var actionHolder: ActionHolder? = null

    @JvmField
    var cropItemBinding: binding.CropItemBinding? = null
}
