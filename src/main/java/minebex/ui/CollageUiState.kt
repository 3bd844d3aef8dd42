package minebex.ui

import collage.CollageItem
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem

/**
 * The collage being edited: the [items] picked for the cells, the [selected] cell, the layout
 * [template] and [ratio], the border and corner sizes and the [background].
 */
data class CollageUiState(
    val items: List<CollageImage> = emptyList(),
    val selected: CollageItem? = null,
    val template: Template? = null,
    val ratio: MineBexRatioItem = MineBexRatioItem.RATIO_1_1,
    val borderSize: Float = 0f,
    val cornerRadius: Float = 0f,
    val background: CollageBackground = EmptyBackground,
)
