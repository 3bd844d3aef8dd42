/*
 * Returns a coroutine body that passes message events to MessageEventCollector. collectLatest
 * cancels unfinished handling when a newer event arrives.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun observeMessageEvents(
    activity: SelectiveEditorActivity
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.messageEvents.collectLatest(MessageEventCollector(activity, null))
}
