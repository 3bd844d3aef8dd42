package removebg

import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import kotlin.coroutines.Continuation

/** Shows the loading dialog while the template image picker loads, and closes it after. */
class ImagePickerStateCollector(
    private val activity: TemplateImagePickerActivity,
    completion: Continuation<*>?,
) : suspend (ImagePickerUiState) -> Unit {
    override suspend fun invoke(state: ImagePickerUiState) {
        if (state.isLoading) {
            activity.updateLoadingDialog("", false)
        } else {
            activity.dismissLoading()
        }
    }
}
