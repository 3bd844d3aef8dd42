/*
 * Collects the activity view model's picker state and hands each value to an
 * ImagePickerStateCollector; collectLatest cancels handling of an older state once a newer one
 * arrives.
 */
package removebg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

class ImagePickerFlowCollector(
    @JvmField val activity: TemplateImagePickerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val b = activity
        val pickerState = b.viewModel.pickerState
        val collector = ImagePickerStateCollector(b, null)
        pickerState.collectLatest(collector)
    }
}
