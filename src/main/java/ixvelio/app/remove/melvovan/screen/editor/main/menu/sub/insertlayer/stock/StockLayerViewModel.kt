package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import templates.StockRepository

/** View model of the insert-layer stock photo tab. */
class StockLayerViewModel(
    val stockRepository: StockRepository,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    /** The search text or collection id whose photos show; null before any. */
    var currentQuery: String? = null

    var collectionsLoaded = false

    val collections = MutableStateFlow<List<StockCollectionItem>>(emptyList())

    val photos = MutableStateFlow<List<StockPhotoItem>>(emptyList())

    private var photosJob: Job? = null

    /** The title of the collection open (on the activity's view model). */
    val stockCollectionTitle = MutableStateFlow("")

    /** The stock photo picked for a new layer (on the activity's view model). */
    val selectedStockPhoto = MutableSharedFlow<StockPhotoItem>(extraBufferCapacity = 1)

    fun loadCollections() {
        collectionsLoaded = true
        viewModelScope.launch { collections.value = stockRepository.getCollections() }
    }

    fun searchPhotos(query: String) {
        currentQuery = query
        photosJob?.cancel()
        photosJob = viewModelScope.launch { photos.value = stockRepository.searchPhotos(query) }
    }

    fun loadCollectionPhotos(id: String) {
        currentQuery = id
        photosJob?.cancel()
        photosJob = viewModelScope.launch { photos.value = stockRepository.getCollectionPhotos(id) }
    }
}

/** Hands [item] to the collectors of the picked photo. */
fun MutableSharedFlow<StockPhotoItem>.post(item: StockPhotoItem) {
    tryEmit(item)
}
