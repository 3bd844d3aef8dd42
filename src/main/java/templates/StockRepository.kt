package templates

import app.auth.IxveLioApi
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

/** The stock photos the editor's stock-photo menu lists, from the backend. */
class StockRepository(val api: IxveLioApi) {
    /** The stock collections; empty when they can't be had. */
    suspend fun getCollections(): List<StockCollectionItem> =
        runCatching { api.getStockCollections().body() }.getOrNull().orEmpty()

    /** The photos found for [query]; empty when none. */
    suspend fun searchPhotos(query: String): List<StockPhotoItem> =
        runCatching { api.searchStockPhotos(query).body() }.getOrNull().orEmpty()

    /** The photos of the collection [id]; empty when none. */
    suspend fun getCollectionPhotos(id: String): List<StockPhotoItem> =
        runCatching { api.getStockCollectionPhotos(id).body() }.getOrNull().orEmpty()
}
