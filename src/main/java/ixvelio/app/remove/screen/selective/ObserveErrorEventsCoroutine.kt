/*
 * Returns a coroutine body that shows the same error dialog for each error event, whatever the
 * event holds.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun observeErrorEvents(
    activity: SelectiveEditorActivity
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.errorEvents.collectLatest {
        showErrorDialog(activity)
    }
}
