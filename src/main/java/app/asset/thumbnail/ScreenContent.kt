/*
 * Draws the picker's top app bar above a divider, stacked in a column. classId only changes the
 * variant ids given to PickerTitle and ActionContent; the layout, pager state, items and state
 * passed to the title are the same in both branches.
 */
package app.asset.thumbnail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.LazyPagingItems
import asset.AssetItem
import common.ActionContent
import app.ui.theme.AppColors

/** Top bar of the picker: an app bar with title and navigation icon, followed by a divider. */
class ScreenContent(
    private val pagerState: PagerState,
    private val items: LazyPagingItems<AssetItem>,
    private val state: State<*>,
    private val onAction: () -> Unit,
    private val classId: Int
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // classId 0 uses title variant 0 and action variant 3; any other value uses 1 and 7.
        when (classId) {
            0 -> {
                Column {
                    TopAppBar(
                        title = { PickerTitle(pagerState, items, state, 0)() },
                        navigationIcon = { ActionContent(onAction, 3)() }
                    )
                    // AppColors.Outline is converted to ULong and passed to Color, which takes it
                    // as a packed Compose color value rather than an ARGB int.
                    HorizontalDivider(color = Color(AppColors.Outline.toULong()))
                }
            }
            else -> {
                Column {
                    TopAppBar(
                        title = { PickerTitle(pagerState, items, state, 1)() },
                        navigationIcon = { ActionContent(onAction, 7)() }
                    )
                    HorizontalDivider(color = Color(AppColors.Outline.toULong()))
                }
            }
        }
    }
}
