/*
 * Holds crop screen state; defaults mean default item, no undo or redo, unrotated, unflipped, no
 * rects.
 */
package ixvelio.app.remove.screen.crop

data class UiState(
    val cropItems: List<CropItem>,
    val selectedItem: CropItem = DefaultCropItem,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val degree: Int = 0,
    val isFlipped: Boolean = false,
    val cropRect: android.graphics.RectF? = null,
    val imageRect: android.graphics.RectF? = null,
)
