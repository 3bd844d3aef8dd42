package base

import app.subscription.BaseToolViewModel
import app.util.isSubscribedBlocking

/** Whether a tool's result may be saved only after an unlock. */
object UnlockChecker {
    /**
     * True for a user without a subscription whose free uses of the tool are spent; [source] names
     * the screen that asks.
     */
    fun needsUnlock(viewModel: BaseToolViewModel, source: String): Boolean =
        !isSubscribedBlocking() && viewModel.isDepleted
}
