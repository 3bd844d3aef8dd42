/*
 * Remembers the last accepted tab position so that an intercepted pick can be reverted by
 * selecting that tab again.
 */
package tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * A tab bar of text labels that reports picks to a [TabSelectionListener]; a pick the listener
 * intercepts is undone.
 */
class LabelTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    /**
     * Starts at 0, the tab TabLayout selects when the first tab is added.
     */
    private var selectedPosition = 0

    fun setTabs(labels: List<String>) {
        removeAllTabs()
        labels.forEach { addTab(newTab().setText(it)) }
    }

    fun setOnTabSelectedCallback(listener: TabSelectionListener) {
        // Each call adds another listener alongside any registered earlier.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (listener.shouldInterceptSelection(tab.position)) {
                    // This select re-enters the callback for the old position, so the listener is
                    // asked about that position again.
                    getTabAt(selectedPosition)?.select()
                } else {
                    selectedPosition = tab.position
                    listener.onTabSelected(tab.position)
                }
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
    }
}
