package ixvelio.app.remove.melvovan.data.editor.stock

/**
 * One collection of stock photos: its id, its title and the url of its preview image.
 */
data class StockCollectionItem(
    val id: String,
    val title: String?,
    val previewUrl: String?
)
