/*
 * Collects the asset source's changes wrapped in TargetFlow and runs LoadItemCoroutine for each
 * target. collectLatest cancels a load still waiting on canProceed when a newer target arrives.
 */
package app.asset.thumbnail

import flows.TargetFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.picker.ui.getViewModel

class ObserveCoroutine(
    private val activity: AssetPickerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = activity.getViewModel().assetSource.changes()
        val pairFlow = TargetFlow(changes, 1)

        val loadItem = LoadItemCoroutine(activity)

        pairFlow.collectLatest(loadItem)
    }
}
