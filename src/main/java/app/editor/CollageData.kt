package app.editor

import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem

/**
 * The adjustments and the LUT filter applied to the photos of a collage.
 */
data class CollageData(
    val adjusts: List<AdjustItem> = emptyList(),
    val filter: LUTItem? = null,
)
