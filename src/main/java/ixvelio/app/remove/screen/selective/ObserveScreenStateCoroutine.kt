/*
 * Returns a coroutine body that feeds every screen state, in order, to ScreenStateCollector.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.CoroutineScope

fun observeScreenState(
    activity: SelectiveEditorActivity
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.screenState.collect(ScreenStateCollector(activity, 1))
}
