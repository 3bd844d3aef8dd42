package ixvelio.app.remove.screen.skywizard

import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

/** Uploads the sky run's input image (multipart "input_image") and gives the backend's answer. */
class SkyWizardUploadBlock(
    private val viewModel: SkyWizardViewModel,
    private val inputImage: MultipartBody.Part,
) : suspend (CoroutineScope) -> CustomResult<*> {
    override suspend fun invoke(scope: CoroutineScope): CustomResult<*> = viewModel.replaceSky(inputImage)
}
