/*
 * Shows one item of the recent section as an AssetCell, looked up by the index the lazy grid
 * passes. The selection list and both callbacks go to the cell unchanged.
 */
package app.asset.thumbnail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import asset.AssetItem
import target.PickerTarget

/** Cell of the recent section at one index. */
class RecentItemContent(
    private val recentItems: List<AssetItem>,
    private val state: AssetPickerUiState,
    private val selected: List<*>,
    private val scope: PickerTarget,
    private val onSelect: Function1<*, *>,
    private val onPick: Function1<*, *>
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // recentItems[index] throws for an index outside the list, so the grid's count for this
        // section must equal recentItems.size.
        AssetCell(recentItems[index], selected, onSelect, onPick)
    }
}
