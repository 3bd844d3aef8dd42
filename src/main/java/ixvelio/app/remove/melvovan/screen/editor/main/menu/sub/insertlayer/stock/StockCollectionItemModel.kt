/*
 * An Epoxy model that binds one stock collection item into a StockCollectionItemView created in
 * code. Each setter calls onMutation, item() also records itself in assignedAttributes, and addTo
 * rejects a model whose item was never set. bind copies the item and click listener into view
 * fields, then handlePostBind reads them back to set the title, load the preview with Coil and
 * attach the click handler, so bind must run first. Equality and hashing use the item plus only
 * whether a listener exists, and the diffing bind rewrites only the fields that differ.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import android.view.ViewGroup
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import java.util.BitSet

class StockCollectionItemModel : EpoxyModel<StockCollectionItemView>(), GeneratedModel<StockCollectionItemView> {
    /**
     * Bit 0 records that item() was called, and addTo checks it.
     */
    val assignedAttributes = BitSet(2)

    var item: StockCollectionItem? = null

    var clickListener: WrappedEpoxyModelClickListener<StockCollectionItemModel, StockCollectionItemView>? = null

    fun item(item: StockCollectionItem): StockCollectionItemModel {
        assignedAttributes.set(0)
        // onMutation runs before the change so Epoxy can reject edits to a model that has already
        // been added to a controller.
        onMutation()
        this.item = item
        return this
    }

    fun clickListener(listener: OnModelClickListener<StockCollectionItemModel, StockCollectionItemView>): StockCollectionItemModel {
        onMutation()
        // Wrapping adapts the model-level listener into a View.OnClickListener that the view can
        // store.
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun handlePostBind(objectToBind: StockCollectionItemView, position: Int) {
        // This reads the view's lateinit item, so bind must already have set it; otherwise
        // UninitializedPropertyAccessException is thrown.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Fill the view once all of its properties are set
        val binding = objectToBind.binding
        binding.tvTitle.text = objectToBind.item.title
        binding.ivPreview.load(objectToBind.item.previewUrl) {
            // The same resource id is shown while the image loads and when loading fails.
            placeholder(2131231385)
            error(2131231385)
        }
        // A null clickListener clears the view's click handler.
        objectToBind.setOnClickListener(objectToBind.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: StockCollectionItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // item() takes a non-null value, so passing this check guarantees item is non-null for the
        // bind methods.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: StockCollectionItemView) {
        view.clickListener = clickListener
        view.item = item!!
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is StockCollectionItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        // Only whether a listener is present is compared, so the new lambda created on each
        // buildModels neither makes models unequal nor forces a rebind.
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * If the previous model is of another type, both fields are written. Otherwise only the fields
     * that changed are written, so when both models have a listener the view keeps the one it
     * already holds.
     */
    override fun bind(view: StockCollectionItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is StockCollectionItemModel) {
            view.clickListener = clickListener
            view.item = item!!
        }
        else {
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (item != previouslyBoundModel.item) {
                view.item = item!!
            }
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = StockCollectionItemView(parent.context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    override fun hashCode(): Int {
        // This matches equals: it combines the item's hash with 1 or 0 for whether a listener is
        // present, so equal models hash alike.
        val result = super.hashCode() * 28629151
        return (result + (item?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view in code, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // By default the model fills the row; StockCollectionController replaces this with
        // spanSizeOverride.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<StockCollectionItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: StockCollectionItemView) {
        // Only the field is cleared; the view's OnClickListener stays until the next
        // handlePostBind sets it again.
        view.clickListener = null
    }

    override fun toString(): String {
        return "StockCollectionItemViewModel_{item_StockCollectionItem=" + item + ", clickListener_OnClickListener=" + clickListener +
            "}" + super.toString()
    }
}
