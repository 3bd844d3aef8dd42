/*
 * Turns items into Epoxy rows in list order, each titled through context and flagged selected when
 * it equals selectedItem; a click travels through DispatchingClickListener kind 9 to
 * upgradeButton, which passes the row's item to listener.
 */
package ixvelio.app.remove.screen.crop

import android.content.Context
import app.ui.clicks.DispatchingClickListener
import com.airbnb.epoxy.EpoxyController

/**
 * Builds one row per crop item; assigning any property rebuilds the models.
 */
class CropMenuEpoxyController(
    private val context: Context,
) : EpoxyController() {

    var items: List<CropItem> by CropMenuRebuildDelegate(this, 0)

    var selectedItem: CropItem by CropMenuRebuildDelegate(this, 1)

    var listener: ((CropItem) -> Unit)? by CropMenuRebuildDelegate(this, 2)

    override fun buildModels() {
        // Row ids come from toString, which for these data objects is the object's name, e.g.
        // "Rotate".
        items.forEach { item ->
            CropMenuItemViewModel_()
                .id(item.toString())
                .title(context.getString(item.titleRes))
                .icon(item.iconRes)
                .itemSelected(selectedItem == item)
                .clickListener(DispatchingClickListener(9, this, item))
                .addTo(this)
        }
    }

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: CropMenuEpoxyController, item: CropMenuItem, view: android.view.View) {
            // With no listener set, the click is dropped.
            controller.listener?.invoke(item)
        }
    }
}
