package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.remove.screen.removebg.editbackground.EpoxyClickDispatcher

/** The insert-layer menu's bottom bar: one model per tab, the selected one marked. */
class TabEpoxyController : EpoxyController() {

    var tabs: List<BottomNavTab> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    var selectedTab: BottomNavTab? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /** Told of the tab the user picked. */
    var callback: ((InsertLayerTab) -> Unit)? = null

    override fun buildModels() {
        tabs.forEach { tab ->
            @Suppress("UNCHECKED_CAST")
            val listener = EpoxyClickDispatcher(2, this, tab) as OnModelClickListener<BottomNavTabModel, BottomNavTabHolder>
            add(
                BottomNavTabModel()
                    .apply { id(tab.tab.name) }
                    .title(tab.title)
                    .selected(tab == selectedTab)
                    .clickListener(listener)
            )
        }
    }

    companion object {
        /** A tab's click (EpoxyClickDispatcher kind 2): it becomes the selected tab and is told to the callback. */
        @JvmStatic
        fun onTabClick(
            controller: TabEpoxyController,
            tab: BottomNavTab,
            model: BottomNavTabModel,
            holder: BottomNavTabHolder,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.selectedTab = tab
            controller.callback?.invoke(tab.tab)
        }
    }
}
