package app.editor

import android.graphics.Bitmap
import android.net.Uri
import app.util.isWatermarkEnabled
import app.account.AppConfigProvider
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.melvovan.data.template.Template

internal class BitmapExporter(
    private val editorViewModel: EditorViewModel,
    private val bitmap: Bitmap?,
) {
    /**
     * Render the final bitmap and save it.
     *
     * @return SaveImageResult, or null when no bitmap could be produced.
     */
    suspend fun run(): SaveImageResult? {
        // Prefers the view model's image uri and falls back to the filter state's.
        val uri: Uri = editorViewModel.getImageUri() ?: editorViewModel.filterState.value.imageUri

        // With watermark enabled the load is uncapped; otherwise the configured high dimension
        // caps it, or 1920 if that is unset.
        val maxDimension = if (isWatermarkEnabled()) {
            Int.MAX_VALUE
        } else {
            AppConfigProvider.getConfig().highDimension ?: DEFAULT_MAX_DIMENSION
        }

        val baseBitmap = editorViewModel.imageUtils.decodeSampledUri(uri, maxDimension) ?: return null

        val template: Template? = editorViewModel.filterState.value.template
        // Without a template the given bitmap is laid over the loaded image; with one it is saved as is.
        val outputBitmap = (if (template == null) {
            if (bitmap != null) editorViewModel.imageUtils.overlayBitmap(baseBitmap, bitmap) else baseBitmap
        } else {
            // With a template and a null bitmap, nothing is saved and null is returned.
            bitmap
        }) ?: return null

        val uriStr = uri.toString()
        // The match is case-sensitive, so only a lowercase .png ending saves as PNG and ".PNG"
        // saves as JPEG.
        val format = if (uriStr.endsWith(".png", false)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }

        return editorViewModel.imageUtils.saveToGallery(
            outputBitmap,
            compressFormat = format,
            addWatermark = editorViewModel.watermarkEnabled.value,
        )
    }

    private companion object {
        const val DEFAULT_MAX_DIMENSION = 1920
    }
}
