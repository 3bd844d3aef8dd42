/*
 * Runs one background-removal pass for a single image: it turns the URI into a local file, decodes
 * it into the view model's preview state, uploads it, and then publishes a processed result, an
 * error, or a no-object state. All shared state lives on RemoveBackgroundEditorViewModel, whose
 * face-result flow holds a preview pair while the request runs and is cleared once an outcome is
 * known. The upload runs through UploadImageCoroutine wrapped in safeApiCall.
 */
package app.removebg.flow

import android.net.Uri
import android.support.v4.media.session.PartFactory
import app.auth.safeApiCall
import app.util.isFeatureEnabled
import app.account.AppConfigProvider
import files.UriFiles
import geometry.BoxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import state.ErrorState
import util.UrlUtils
import java.io.File
import editor.RemoveBackgroundEditorViewModel

class RemoveBgProcessCoroutine(
    private val uri: Uri,
    private val viewModel: RemoveBackgroundEditorViewModel
) {
    suspend fun run() {
        val config = AppConfigProvider.removeBgConfig()
        // The size cap passed to the copy step is premiumDimension when isFeatureEnabled returns
        // true, and freeDimension otherwise.
        val maxDimension = if (isFeatureEnabled()) {
            config.premiumDimension
        } else {
            config.freeDimension
        }
        // Content URIs are copied to a temp file, URL strings are downloaded to a temp file, and
        // anything else is prepared and saved, falling back to the URI string.
        val inputFile = if (uri.scheme.orEmpty().startsWith("content", false)) {
            val imageUtils = viewModel.getImageUtils()
            val copied = imageUtils.copyUriToTempFile(uri, maxDimension)
            // A failed copy emits ErrorState and returns before lastBitmap, lastUri or any flow is
            // touched.
            if (copied == null) {
                viewModel.emitState(ErrorState())
                return
            }
            UriFiles.toFile(copied)
        } else if (UrlUtils.isUrl(uri.toString())) {
            val downloaded = viewModel.getImageUtils().downloadImage(uri.toString())
            if (downloaded == null) {
                viewModel.emitState(ErrorState())
                return
            }
            UriFiles.toFile(downloaded)
        } else {
            val imageUtils = viewModel.getImageUtils()
            val prepared = imageUtils.prepareUri(uri)
            val tempPath = prepared?.let { imageUtils.saveTempBitmap(it) }
            // If preparing or saving yields null, the raw URI string is used as the file path.
            File(tempPath ?: uri.toString())
        }

        val imageUtils2 = viewModel.getImageUtils()
        val path = inputFile.getPath() ?: ""
        val decoded = imageUtils2.decodeFile(path)
        viewModel.lastBitmap = decoded
        viewModel.lastUri = uri

        viewModel.getFaceResultFlow().update {
            Pair(decoded, false)
        }

        val part = PartFactory.create(inputFile, "input_image")
        val customResult = safeApiCall { UploadImageCoroutine(viewModel, part).run() }

        // Success continues; Error shows the message on Dispatchers.IO, then clears the face
        // result; any other result type throws NoWhenBranchMatchedException without clearing it.
        if (customResult !is CustomResult.Success) {
            if (customResult is CustomResult.Error) {
                val customError = customResult
                withContext(Dispatchers.IO) {
                    ShowErrorCoroutine(viewModel, customError).run()
                }
                resetFaceResult()
                return
            }
            throw NoWhenBranchMatchedException()
        }

        val responseData = customResult.data
        val rect = responseData.box?.let { BoxUtils.toRect(it) }
        // A box narrower than 3 counts as no object: width 2 emits NoObjectState, width 3
        // proceeds.
        if (rect == null || rect.width() <= 2) {
            viewModel.emitState(NoObjectState)
            resetFaceResult()
            return
        }

        val bgFile = Uri.fromFile(inputFile)
        val processed = viewModel.getProcessor().process(uri, bgFile, responseData)
        // A null from process passes this nullable cast and leads to ErrorState; a non-null value
        // of another type throws ClassCastException.
        val removed = processed as RemovedImageData?

        if (removed != null) {
            viewModel.getResultFlow().update { removed }
        } else {
            viewModel.emitState(ErrorState())
        }
        resetFaceResult()
    }

    private fun resetFaceResult() {
        viewModel.getFaceResultFlow().update { null }
    }
}
