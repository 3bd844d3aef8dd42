package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account.MediaStoreQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.GalleryImageItem

/**
 * Pages of one album's images, keyed by the offset of their first image.
 */
class GalleryImagePagingSource(
    private val mediaStoreQueries: MediaStoreQueries,
    private val albumId: String
) : PagingSource<Int, GalleryImageItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GalleryImageItem> {
        val offset = params.key ?: 0
        val images = withContext(Dispatchers.IO) {
            mediaStoreQueries.getImages(albumId, offset, params.loadSize)
        }
        // A short page is the album's last one.
        val nextKey = if (images.size < params.loadSize) null else offset + images.size
        return LoadResult.Page(images, null, nextKey)
    }

    override fun getRefreshKey(state: PagingState<Int, GalleryImageItem>): Int? = null
}
