/*
 * Describes a stateless full-width Epoxy item whose view is an EditBackgroundFrameLayout with a
 * layout inflated into it. It holds no fields, so binding, unbinding and diffing do nothing beyond
 * Epoxy's add and bind mutation checks. Equality and hashing depend only on the base model's
 * state, such as its id.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class Space8dpModel : EpoxyModel<EditBackgroundFrameLayout>(), GeneratedModel<EditBackgroundFrameLayout> {

    override fun getDefaultLayout(): Int {
        // The view comes from buildView, so asking for a layout resource throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spans every column, so the item occupies a full row.
        return totalSpanCount
    }

    override fun handlePostBind(view: EditBackgroundFrameLayout, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: EditBackgroundFrameLayout, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Stores the state at add time for the later checks.
        addWithDebugValidation(controller)
    }

    /**
     * Empty because the model has no fields to copy.
     */
    override fun bind(view: EditBackgroundFrameLayout) {
    }

    override fun toString(): String {
        return "Space8dpModel_{}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val editBackgroundFrameLayout = EditBackgroundFrameLayout(context, null)
        // The layout's children are inflated into the frame layout, which wraps its content in
        // both dimensions.
        LayoutInflater.from(context).inflate(2131558799, editBackgroundFrameLayout)
        editBackgroundFrameLayout.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return editBackgroundFrameLayout
    }

    override fun bind(view: EditBackgroundFrameLayout, previouslyBoundModel: EpoxyModel<*>) {
        // Falls back to the full bind, which is empty, only when the previous model is another
        // class; a previous Space8dpModel needs nothing.
        if (previouslyBoundModel !is Space8dpModel) {
            bind(view)
            return
        }
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Space8dpModel) {
            return false
        }
        // No fields of its own, so the base comparison decides the result.
        if (!super.equals(other)) {
            return false
        }
        return true
    }

    /**
     * Empty because bind sets nothing that would need clearing.
     */
    override fun unbind(view: EditBackgroundFrameLayout) {
    }

    override fun hashCode(): Int {
        // Scales the base hash only, matching equals, which relies on the base model alone.
        return super.hashCode() * 923521
    }

    override fun id(id: Long): Space8dpModel {
        super.id(id)
        return this
    }
}
