/*
 * Builds one Epoxy row per filter item and keeps at most one item selected. Assigning items or
 * selectedItem goes through ModelRebuildDelegate, which asks this controller to rebuild its
 * models, so every assignment redraws the rows with the selected one flagged. Row clicks and
 * clearCurrentSelected both go through onItemClickListener, which toggles the selection and passes
 * the result, possibly null, to the callback.
 */
package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import android.content.Context
import com.airbnb.epoxy.EpoxyController

class AdjustMenuEpoxyController(
    val context: Context,
    private val callback: (FilterItem?) -> Unit
) : EpoxyController() {

    var items: List<FilterItem> by ModelRebuildDelegate(emptyList(), this)

    var selectedItem: FilterItem? by ModelRebuildDelegate(null, this)

    // Clicking the selected item again clears the selection
    private fun onItemClickListener(item: FilterItem?) {
        selectedItem = if (item == selectedItem) {
            null
        } else {
            item
        }
        // The callback gets the value after the toggle, so null means nothing is selected now.
        callback(selectedItem)
    }

    override fun buildModels() {
        items.forEach { item ->
            val title = context.getString(item.type.titleRes)
            AdjustMenuItemViewModel_()
                .id(item.toString())
                .icon(item.type.iconRes)
                .title(title)
                .itemSelected(selectedItem == item)
                .clickListener { _ ->
                    onItemClickListener(item)
                }
                .addTo(this)
        }
    }

    fun clearCurrentSelected() {
        // Null never equals a non-null selection, so this sets selectedItem to null; if it was
        // already null it stays null, and the callback fires in both cases.
        onItemClickListener(null)
    }

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun onAdjustClick(controller: AdjustMenuEpoxyController, item: AdjustOption, view: android.view.View) {
            controller.onItemClickListener(item)
        }
    }
}
