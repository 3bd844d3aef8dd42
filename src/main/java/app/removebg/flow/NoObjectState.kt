package app.removebg.flow

import ixvelio.app.remove.R
import state.FinishAction

/** The background removal found no object in the photo; shown in an error dialog, whose OK closes the screen. */
object NoObjectState : FinishAction() {
    override fun getTitleRes(): Int = R.string.remove_bg_no_object_title

    override fun getMessageRes(): Int = R.string.remove_bg_no_object_message
}
