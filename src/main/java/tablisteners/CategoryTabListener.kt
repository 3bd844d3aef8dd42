package tablisteners

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

/**
 * A category tab picked by the user scrolls the filter list to that category's first filter.
 * Tab changes that follow the list's own scrolling (tabSyncEnabled false) are left alone.
 */
class CategoryTabListener(val menu: LutFilterMenuView, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (!menu.tabSyncEnabled) return
        val category = tab.text?.toString() ?: return
        val position = menu.items.indexOfFirst { it.category == category }
        if (position < 0) return
        menu.scrollSyncEnabled = false
        (menu.binding.recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        menu.scrollSyncEnabled = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
