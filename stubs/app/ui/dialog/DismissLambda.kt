package app.ui.dialog

import androidx.activity.OnBackPressedCallback

/**
 * Stands in for Compose UI's dialog back-press lambda (R8 merged it under a kind number; the
 * dialog passes kind 1): a back press dismisses through onDismissRequest when the dialog's
 * properties let back dismiss it.
 */
class DismissLambda(val dialog: ComposeDialog, val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (dialog.dialogProperties.dismissOnBackPress) {
            dialog.onDismissRequest()
        }
    }
}
