package app.removebg.flow

import ixvelio.app.remove.R
import state.ActionArg

/** The background removal found no object in the photo; shown in an error dialog. */
object NoObjectState : ActionArg() {
    override fun getTitleRes(): Int = R.string.remove_bg_no_object_title

    override fun getMessageRes(): Int = R.string.remove_bg_no_object_message
}
