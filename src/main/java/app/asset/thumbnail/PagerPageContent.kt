/*
 * Renders one page of an asset pager by looking up the paged item at the page index and showing
 * its preview at full size. Only the page the pager is currently on gets the zoomable flag, so
 * neighbouring pages are drawn without it.
 */
package app.asset.thumbnail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import asset.AssetItem
import preview.AssetPreview

/** Page of the horizontal pager that shows one asset. */
class PagerPageContent(
    private val items: LazyPagingItems<AssetItem>,
    private val pagerState: PagerState,
    private val classId: Int
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        when (classId) {
            0 -> {
                // Indexing LazyPagingItems returns null for a placeholder and also asks paging to
                // load that position; a null page draws nothing.
                val assetItem = items[pageIndex]
                if (assetItem != null) {
                    val isZoomable = pagerState.currentPage == pageIndex
                    AssetPreview(assetItem, isZoomable, Modifier.fillMaxSize())
                }
            }
            else -> {
                val assetItem = items[pageIndex]
                if (assetItem != null) {
                    val isZoomable = pagerState.currentPage == pageIndex
                    AssetPreview(assetItem, isZoomable, Modifier.fillMaxSize())
                }
            }
        }
    }
}
