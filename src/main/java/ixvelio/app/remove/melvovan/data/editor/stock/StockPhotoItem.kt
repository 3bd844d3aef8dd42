package ixvelio.app.remove.melvovan.data.editor.stock

/**
 * One stock photo: its id and the url of its image.
 */
data class StockPhotoItem(
    val id: String,
    val url: String?
)
