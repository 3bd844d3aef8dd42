package payload

import android.app.Dialog
import app.subscription.BaseActivity
import dialog.DialogAction
import state.ActionArg

/** An error dialog's button: hands the error on to action. */
class TagPayload(
    val errorState: ActionArg,
    val activity: BaseActivity,
    val action: ((ActionArg) -> Unit)?,
) : DialogAction {
    override fun onClick(dialog: Dialog) {
        action?.invoke(errorState)
    }
}
