package app.asset.thumbnail

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.picker.ui.getViewModel
import ixvelio.app.remove.screen.picker.ui.navigator
import target.DeferredPickerTarget
import target.PickerTarget

class LoadItemCoroutine(
    private val activity: AssetPickerActivity
) : suspend (PickerTarget) -> Unit {

    override suspend fun invoke(scope: PickerTarget) {
        // Only deferred targets wait for canProceed. Other targets set up the grid at once.
        if (scope is DeferredPickerTarget) {
            val viewModel = activity.getViewModel()
            // Suspends until the view model allows the picker to go on.
            viewModel.canProceed.filter { it }.first()
        }

        val grid = activity.navigator

        // The item id comes from the deep link if present, else from the intent extras.
        var idOrPath: String? = null
        val data = activity.intent.data
        if (data != null) {
            idOrPath = data.getQueryParameter("item_id")
        }
        // If both the deep link and the extras lack item_id, setup receives null.
        if (idOrPath == null) {
            idOrPath = activity.intent.getStringExtra("item_id")
        }

        grid.setup(scope, true, idOrPath)
    }
}
