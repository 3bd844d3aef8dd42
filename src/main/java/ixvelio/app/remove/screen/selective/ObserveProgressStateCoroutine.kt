/*
 * Returns a coroutine body that passes progress states to MessageEventCollector's sibling
 * ProgressStateCollector, through collectLatest, so only the newest state finishes handling.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun observeProgressState(
    activity: SelectiveEditorActivity
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.progressState.collectLatest(ProgressStateCollector(activity, null))
}
