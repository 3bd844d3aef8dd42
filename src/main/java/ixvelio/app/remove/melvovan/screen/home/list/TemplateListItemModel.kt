/*
 * Epoxy model implementing GeneratedModel that builds a TemplateListItemView in code and pushes
 * its item, gridCol, click listener and load-more callback into it. addTo refuses to add the model
 * unless bits 0 and 1 of assignedAttributes are set. Binding against a previous model re-sets only
 * the properties that differ. Listeners count only by whether they are null, in equals, hashCode
 * and partial binds alike.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.melvovan.data.template.Template
import java.util.BitSet

class TemplateListItemModel : EpoxyModel<TemplateListItemView>(), GeneratedModel<TemplateListItemView> {

    var item: Template? = null

    var gridCol: String? = null

    /**
     * Bit 0 marks item as assigned and bit 1 marks gridCol. addTo checks both.
     */
    val assignedAttributes = BitSet(4)

    var clickListener: View.OnClickListener? = null

    var loadMore: (() -> Unit)? = null

    /**
     * Calls onPropsSet only after every setter in bind has run, and after checking that the model
     * was not changed during the bind.
     */
    override fun handlePostBind(view: TemplateListItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.onPropsSet()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TemplateListItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Adds the model first, then throws IllegalStateException if gridCol or item is unmarked,
     * checking gridCol first.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * Sets item last, after the listener, gridCol and load-more callback are already in place.
     */
    override fun bind(view: TemplateListItemView) {
        view.setClickListener(clickListener)
        view.setGridCol(gridCol)
        view.setLoadMore(loadMore)
        view.setItem(item)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TemplateListItemModel) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (gridCol != other.gridCol) return false
        // Two different non-null listeners compare equal, so swapping one lambda for another does
        // not make the diff rebind the view.
        if ((clickListener == null) != (other.clickListener == null)) return false
        return (loadMore == null) == (other.loadMore == null)
    }

    /**
     * Falls back to a full bind when the previous model is of another type. Otherwise it only
     * calls the setters whose values differ, using the same null-only test for listeners.
     */
    override fun bind(view: TemplateListItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is TemplateListItemModel) {
            view.setClickListener(clickListener)
            view.setGridCol(gridCol)
            view.setLoadMore(loadMore)
            view.setItem(item)
            return
        }
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.setClickListener(clickListener)
        }
        if (gridCol != previouslyBoundModel.gridCol) {
            view.setGridCol(gridCol)
        }
        if ((loadMore == null) != (previouslyBoundModel.loadMore == null)) {
            view.setLoadMore(loadMore)
        }
        if (item != previouslyBoundModel.item) {
            view.setItem(item)
        }
    }

    override fun buildView(parent: ViewGroup): View {
        // Full width and wrapped height. No layout resource is involved, which is why
        // getDefaultLayout throws.
        return TemplateListItemView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun hashCode(): Int {
        // Mirrors equals: each listener adds 1 or 0 depending on whether it is set, so equal
        // models hash alike.
        var result = super.hashCode() * 28629151
        result = (result + (item?.hashCode() ?: 0)) * 31
        result = (result + (gridCol?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
        return result * 31 + (if (loadMore != null) 1 else 0)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes the full row in any grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Returns this type so that calls can be chained on the model.
     */
    override fun id(id: Long): TemplateListItemModel {
        super.id(id)
        return this
    }

    /**
     * Drops the listeners so that a recycled view holds no callbacks. Item and gridCol stay set on
     * the view.
     */
    override fun unbind(view: TemplateListItemView) {
        view.setClickListener(null)
        view.setLoadMore(null)
    }

    /**
     * Leaves loadMore out of the text.
     */
    override fun toString(): String {
        return "TemplateListItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
