/*
 * Describes a full-width list item for an Epoxy controller, holding only an optional click
 * listener, whose view is an AddColorItemView built in code rather than from a layout resource.
 * The controller calls addTo, and Epoxy calls buildView for each new view. Either bind overload
 * then copies the listener onto the view's clickListener field, and handlePostBind installs that
 * field as the view's real OnClickListener. Setters and the pre- and post-bind checks reject
 * changes made after the model was added. Equality and hashing look only at whether a listener is
 * set.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

class AddColorItemViewModel : EpoxyModel<AddColorItemView>(), GeneratedModel<AddColorItemView> {
    /**
     * Kept on the model until bind copies it to the view; only its null or non-null state takes
     * part in equals, hashCode and the diffing bind.
     */
    var clickListener_ColorClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        // Views come only from buildView, so any request for a layout resource fails with this
        // exception.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the whole span count makes the item fill a full grid row; with 4 spans this
        // returns 4.
        return totalSpanCount
    }

    override fun handlePostBind(view: AddColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has set view.clickListener, so the handler installed here is the one
        // just bound; a null field leaves the view with no click handler.
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: AddColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state when it is added, so handlePreBind and handlePostBind can
        // later detect a mutation.
        addWithDebugValidation(controller)
    }

    override fun bind(view: AddColorItemView) {
        view.clickListener = clickListener_ColorClickListener
    }

    override fun bind(view: AddColorItemView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another class says nothing about the view's state, so the listener
        // is always assigned in that case.
        if (previouslyBoundModel !is AddColorItemViewModel) {
            view.clickListener = clickListener_ColorClickListener
            return
        }
        // Listeners are compared by nullness only: replacing one non-null listener with another
        // does not reassign the view's field.
        if ((clickListener_ColorClickListener == null) != (previouslyBoundModel.clickListener_ColorClickListener == null)) {
            view.clickListener = clickListener_ColorClickListener
        }
    }

    override fun id(id: Long): AddColorItemViewModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "AddColorItemViewModel_{clickListener_OnClickListener=" + clickListener_ColorClickListener + "}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val addColorItemView = AddColorItemView(context, null)
        // The layout's children are inflated directly into the card, so the card itself is their
        // parent.
        LayoutInflater.from(context).inflate(2131558459, addColorItemView)
        // Only the image child is checked; if it is missing, this throws at build time with its
        // resource name.
        if (ViewBindings.findChildViewById<View>(addColorItemView, 2131362392) as ShapeableImageView? == null) {
            throw NullPointerException("Missing required view with ID: " + addColorItemView.resources.getResourceName(2131362392))
        }
        addColorItemView.cardElevation = addColorItemView.resources.getDimensionPixelSize(2131165282).toFloat()
        addColorItemView.radius = addColorItemView.resources.getDimensionPixelSize(2131165816).toFloat()
        val typedValue = TypedValue()
        // With resolveRefs set to true, resolving the theme's selectableItemBackground yields a
        // drawable resource id, used here as touch feedback in the foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        addColorItemView.foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
        // -2 is WRAP_CONTENT, so both width and height wrap the content.
        addColorItemView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return addColorItemView
    }

    override fun unbind(view: AddColorItemView) {
        view.clickListener = null
    }

    override fun getViewType(): Int {
        // Zero makes Epoxy assign one view type per model class instead of using a layout id.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is AddColorItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return (clickListener_ColorClickListener == null) == (other.clickListener_ColorClickListener == null)
    }

    override fun hashCode(): Int {
        return super.hashCode() * 28629151 + (if (clickListener_ColorClickListener != null) 1 else 0)
    }

    override fun id(key: CharSequence?): AddColorItemViewModel {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AddColorItemViewModel {
        // onMutation runs before the field changes, so Epoxy can reject the change if this model
        // was already added to a controller.
        onMutation()
        clickListener_ColorClickListener = clickListener
        return this
    }
}
