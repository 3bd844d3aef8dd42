package editor

import templates.BackgroundViewModel
import java.io.File
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import app.account.ImageUtils
import android.net.Uri
import android.graphics.Bitmap
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If removeBackground returns false, a mask result is sent instead. Either way sourceBitmap is
 * recycled after the panel opens and must not be reused.
 */
suspend fun RemoveBackgroundMainEditorFragment.removeBgResult(sourceBitmap: Bitmap, maskBitmap: Bitmap) {
    val removed = withContext(Dispatchers.IO) {
        removeBackground(resultHolder, sourceBitmap)
    }
    if (removed) {
        openPanel()
        sourceBitmap.recycle()
    } else {
        val item = withContext(Dispatchers.IO) { maskResult(mainViewModel, maskBitmap) }
        sendResultItem(item)
        openPanel()
        sourceBitmap.recycle()
    }
}

/**
 * Hands [source], a cut-out, to [holder] as the result, its alpha as the mask; false when the
 * files can't be written.
 */
private fun removeBackground(holder: BackgroundViewModel, source: Bitmap): Boolean {
    val imagePath = ImageUtils.saveTempBitmap(source, "image", Bitmap.CompressFormat.PNG) ?: return false
    val mask = source.extractAlpha().copy(Bitmap.Config.ARGB_8888, false)
    val maskPath = ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG) ?: return false
    holder.setResult(MelvoVanRemoveBackgroundItem(Uri.fromFile(File(imagePath)), Uri.fromFile(File(maskPath)), null, null))
    return true
}

/** Keeps [mask] in a file, as the result that replaces only the mask; null when it can't be written. */
private fun maskResult(viewModel: EditorControlsViewModel, mask: Bitmap): Pair<String?, String?>? =
    ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG)?.let { null to it }
