package filters

import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import kotlinx.coroutines.flow.FlowCollector
import minebex.ui.CollageFilterState

/**
 * Shows each filter state in the filter menu: its filters as tabs and the filter picked.
 */
class LutMenuBinder(
    private val menu: LutFilterMenuView,
    private val kind: Int,
) : FlowCollector<CollageFilterState> {

    override suspend fun emit(value: CollageFilterState) {
        menu.setFilterTabs(value.filters)
        menu.setSelectedFilter(value.selected)
    }
}
