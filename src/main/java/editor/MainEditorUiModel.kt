/*
 * Main-editor screen state in val fields: working and mask bitmaps, their paths, crop rectangle,
 * brush mode, export URI and save-popup flag, all defaulted.
 */
package editor

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri

data class MainEditorUiModel(
    val editingBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val cropRect: Rect? = null,
    val editingBitmapPath: String? = null,
    val maskBitmapPath: String? = null,
    val brushMode: BrushMode = BrushMode.REMOVE,
    val exportedImageUri: Uri? = null,
    val shouldShowSaveImagePopup: Boolean = false,
)
