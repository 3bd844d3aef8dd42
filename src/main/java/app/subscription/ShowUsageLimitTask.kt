package app.subscription

import android.os.Bundle
import app.common.UsageStatus
import app.editor.EditorViewModel
import app.util.getSaveCounter
import app.util.isSubscribedBlocking
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/**
 * After a usage-limited service whose free uses are used up, limits the editor of a user without a
 * subscription: its limited services and its save then ask for the upgrade. Logged with the screen
 * it came from.
 */
class ShowUsageLimitTask(
    private val viewModel: EditorViewModel,
    private val source: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isSubscribedBlocking()) return
        // The stored count of the free uses; while it is under the config's limit, the editor stays free.
        viewModel.saveCounter = getSaveCounter()
        if (!viewModel.isDailyLimitReached(source)) return
        viewModel._state.update { it.copy(isLimited = true) }
        viewModel._toolbar.update { it.copy(usageStatus = UsageStatus.LIMIT) }
        viewModel.analytics.tracker.logEvent("USAGE_LIMIT_REACHED", Bundle().apply { putString("source", source) })
    }
}
