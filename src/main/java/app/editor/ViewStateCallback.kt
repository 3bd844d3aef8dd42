package app.editor

import app.subscription.BaseActivity
import state.ErrorState

/**
 * kind selects what a value is handed to: 11 the status dialog's action of the error state arg on
 * the activity owner, 12 the save action owner with the save result arg, 13 the error state shown
 * on the activity arg.
 */
class ViewStateCallback(val kind: Int, val owner: Any?, val arg: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            11 -> (owner as BaseActivity).handleMessageErrorAction(arg as ErrorState)
            12 -> (owner as ((Any?, Any?) -> Unit)?)?.invoke(value, arg)
            else -> (arg as BaseActivity).handleErrorState(value as ErrorState)
        }
    }
}
