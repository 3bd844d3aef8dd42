package premium

import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Closes the premium screen once its state is no longer active. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PremiumCloseTask(activity: PremiumPlanActivity, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    activity.finish()
}
