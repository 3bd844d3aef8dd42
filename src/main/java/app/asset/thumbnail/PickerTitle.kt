package app.asset.thumbnail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import asset.AssetItem

/** Title of the preview bar: the position of the current page among the loaded items. */
class PickerTitle(
    private val pagerState: PagerState,
    private val items: LazyPagingItems<AssetItem>,
    private val state: State<*>,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        Text(text = "${pagerState.currentPage + 1}/${items.itemCount}")
    }
}
