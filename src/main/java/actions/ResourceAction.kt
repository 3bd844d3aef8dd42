package actions

import android.app.Dialog
import app.subscription.BaseActivity
import dialog.DialogAction

/** A dialog button (its label textRes) that only closes the dialog. */
class ResourceAction(
    val activity: BaseActivity,
    val textRes: Int,
    val kind: Int,
) : DialogAction {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
