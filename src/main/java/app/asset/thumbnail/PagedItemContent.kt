package app.asset.thumbnail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import asset.AssetItem
import target.PickerTarget

/** Cell of the paged media list at one index; reading the index lets paging load around it. */
class PagedItemContent(
    private val items: LazyPagingItems<AssetItem>,
    private val selected: List<*>,
    private val state: AssetPickerUiState,
    private val scope: PickerTarget,
    private val onSelect: Function1<*, *>,
    private val onCapture: Function1<*, *>,
    private val onPick: Function1<*, *>
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        AssetCell(items[index], selected, onSelect, onPick)
    }
}
