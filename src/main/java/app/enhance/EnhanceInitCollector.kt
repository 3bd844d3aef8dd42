/*
 * Keeps the before-image slider in step with the view model's path flow for as long as collection
 * lasts.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceInitCollector(
    private val activity: EnhanceImageActivity
) {

    suspend fun invokeSuspend() {
        val pathFlow = activity.viewModel.pathFlow
        val collector = EnhanceFlowCollector(activity, 0)
        pathFlow.collect(collector)
    }
}
