package messages

import android.app.Dialog
import app.subscription.BaseActivity
import dialog.DialogAction
import state.ImageUri

/** The image status dialog's main button (its label textRes): hands the image's status on to action. */
class MessageArg(
    val activity: BaseActivity,
    val textRes: Int,
    val errorType: ImageUri,
    val action: ((ImageUri) -> Unit)?,
) : DialogAction {
    override fun onClick(dialog: Dialog) {
        action?.invoke(errorType)
    }
}
