package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import albums.AlbumsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.account.MediaStoreQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.GalleryImageItem

/**
 * The gallery tab's albums and the images of each, read from MediaStore.
 */
class GalleryLayerViewModel(private val mediaStoreQueries: MediaStoreQueries) : ViewModel() {

    val albumsState = MutableStateFlow(AlbumsState())

    /**
     * Reads the albums, once the images may be read, and selects the first one unless an album
     * is selected already.
     */
    fun selectImage() {
        viewModelScope.launch {
            val albums = withContext(Dispatchers.IO) { mediaStoreQueries.getAlbums() }
            albumsState.update { it.copy(allAlbums = albums, selectedAlbum = it.selectedAlbum ?: albums.firstOrNull()) }
        }
    }

    fun imagesFor(albumId: String): Flow<PagingData<GalleryImageItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { GalleryImagePagingSource(mediaStoreQueries, albumId) }.flow

    companion object {
        private const val PAGE_SIZE = 30
    }

    /** Where the album's images are read from. */
    val galleryRepository: MediaStoreQueries
        get() = mediaStoreQueries

    /** As the app's Koin graph (app/di) builds it; the editor's shared services are not kept here. */
    constructor(
        mediaStoreQueries: MediaStoreQueries,
        imageUtils: ImageUtils,
        billingManager: BillingManager,
        context: Context,
        api: IxveLioApi,
    ) : this(mediaStoreQueries)
}
