/*
 * Uploads the current input image for sky processing and writes either the decoded result bitmap
 * or an error flag into the view model's UI state. run clears any earlier error, shows loading,
 * picks the cached input file or falls back to the temp image, and wraps it with PartFactory under
 * the name "input_image". It then awaits the upload block and branches on the result. Both
 * branches end in finishProcessing.
 */
package ixvelio.app.remove.screen.skywizard

import android.support.v4.media.session.PartFactory
import kotlinx.coroutines.coroutineScope
import imaging.BitmapDecoder
import kotlinx.coroutines.flow.update
import paths.PathUtils
import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.SkyMaskResponse

class SkyWizardProcessJob(
    private val viewModel: SkyWizardViewModel
) {
    suspend fun run() {
        // Reset first so that a retry does not keep showing the previous failure while the new
        // upload runs.
        viewModel.uiState.update {
            it.copy(isError = false)
        }

        viewModel.showLoading(2132018333)

        val inputPath = File(PathUtils.concat(viewModel.storage.imageDirectory(), "be_input_image_temp.jpg"))
        // Falls back to the stored temp image when no cached input exists
        val inputFile = inputPath.takeIf {
            it.exists()
        } ?: viewModel.storage.tempImageFile()

        val inputImage = PartFactory.create(inputFile, "input_image")

        // coroutineScope suspends run until the upload block and any children it starts have
        // finished. Its value is cast to CustomResult, and only Success and Error are handled.
        when (val result = coroutineScope(SkyWizardUploadBlock(viewModel, inputImage)) as CustomResult<*>) {
            is CustomResult.Success -> {
                val response = result.data as SkyMaskResponse
                // A success with a null outputImage leaves resultBitmap unchanged.
                response.outputImage?.let { urlPath ->
                    val resultBitmap = BitmapDecoder.decode(viewModel.context, urlPath)

                    viewModel.uiState.update {
                        it.copy(resultBitmap = resultBitmap)
                    }
                }
            }

            is CustomResult.Error -> {
                viewModel.uiState.update {
                    it.copy(isError = true)
                }
                // Holds the error state for 1400 ms before finishProcessing runs.
                kotlinx.coroutines.delay(1400)
            }
        }

        SkyWizardViewModel.finishProcessing(viewModel)
    }
}
