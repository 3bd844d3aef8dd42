package Cf

import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity

/**
 * The mask editor's brush tabs: the first erases from the mask, the second restores it.
 */
class TabSelectedCallback(
    private val activity: EditMaskActivity,
    private val kind: Int,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.editorView.isRestoreMode = tab.position == 1
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
