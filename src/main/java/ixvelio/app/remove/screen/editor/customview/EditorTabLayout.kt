package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The editor's tab bar: tabs made from label and icon pairs, and a callback with the picked position. */
class EditorTabLayout(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    fun setTabsWithIcons(tabs: List<Pair<String, Int>>) {
        removeAllTabs()
        for ((label, icon) in tabs) addTab(newTab().setText(label).setIcon(icon))
    }

    fun setOnTabSelectedCallback(callback: (Int) -> Unit) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = callback(tab.position)

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
    }
}
