/*
 * Turns items into Epoxy models, one per entry in order: entries LUTItemFactory reports as
 * dividers become divider rows, the rest become filter tiles marked selected when equal to
 * selectedItem. A tap reports the item and its index through callback.
 */
package ixvelio.app.remove.screen.editor.filter.lut

import app.util.isSubscribedBlocking
import lutfilter.DividerModel_
import lutfilter.FilterItemModel_
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class LutFilterMenuEpoxyController : BaseListEpoxyController<LUTItem>() {

    private fun filterDividerView() {
        add(DividerModel_().id("divider"))
    }

    private fun filterView(item: LUTItem, pos: Int) {
        val isSelected = item == selectedItem
        val model = FilterItemModel_().id(item.id)
            .name(item.name)
            .thumbnailUrl(item.thumbnailUrl)
            .premium(item.premium)
            .canAdjust(item.canAdjust())
            .selected(isSelected)
            .clickListener { _, _, _, _ ->
                // Premium filters are only selected for premium users; the callback always fires.
                if (!item.premium || isSubscribedBlocking()) {
                    selectedItem = item
                }
                callback?.invoke(item, pos)
            }
        add(model)
    }

    override fun buildModels() {
        // index counts dividers too, so pos equals the item's index in items, e.g. the filter
        // after one divider at the front gets 1.
        for ((index, item) in items.withIndex()) {
            if (LUTItemFactory.isDividerItem(item)) {
                filterDividerView()
            } else {
                filterView(item, index)
            }
        }
    }
}
