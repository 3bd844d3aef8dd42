package editor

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
        removeBackground(resultHolder.value, sourceBitmap)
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
