/*
 * Describes a full-width Epoxy list item, built in code, whose view is an AddPhotoItemViewLarge
 * card holding only an optional click listener. Epoxy builds the card in buildView. The bind
 * overloads copy the listener to the view's clickListener field, and handlePostBind then installs
 * it as the real OnClickListener. Mutation checks run around adding and binding. Equality, hashing
 * and diffing consider only whether a listener is present.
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
import androidx.core.content.ContextCompat

class AddPhotoItemViewLargeModel : EpoxyModel<AddPhotoItemViewLarge>(), GeneratedModel<AddPhotoItemViewLarge> {
    /**
     * Only its nullness affects equals, hashCode and whether the diffing bind reassigns it.
     */
    var clickListener_ColorClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        // The card comes from buildView, so asking for a layout resource always throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always the full span count, so the item takes a whole grid row.
        return totalSpanCount
    }

    override fun handlePostBind(view: AddPhotoItemViewLarge, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // bind has already stored the listener on the view; this step makes it the view's actual
        // OnClickListener.
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: AddPhotoItemViewLarge, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Stores the state as added so later validation can spot a change.
        addWithDebugValidation(controller)
    }

    override fun bind(view: AddPhotoItemViewLarge) {
        view.clickListener = clickListener_ColorClickListener
    }

    override fun bind(view: AddPhotoItemViewLarge, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of a different class gives no basis for diffing, so the listener is
        // assigned unconditionally.
        if (previouslyBoundModel !is AddPhotoItemViewLargeModel) {
            view.clickListener = clickListener_ColorClickListener
            return
        }
        // Swapping one non-null listener for another counts as no change, so the view keeps its
        // earlier listener.
        if ((clickListener_ColorClickListener == null) != (previouslyBoundModel.clickListener_ColorClickListener == null)) {
            view.clickListener = clickListener_ColorClickListener
        }
    }

    override fun id(id: Long): AddPhotoItemViewLargeModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "AddPhotoItemViewLargeModel_{clickListener_OnClickListener=" + clickListener_ColorClickListener + "}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val addPhotoItemViewLarge = AddPhotoItemViewLarge(context, null)
        LayoutInflater.from(context).inflate(2131558461, addPhotoItemViewLarge)
        // Elevation is fixed at zero here, while the other two add models read it from a dimension
        // resource.
        addPhotoItemViewLarge.cardElevation = 0.0f
        addPhotoItemViewLarge.radius = addPhotoItemViewLarge.resources.getDimensionPixelSize(2131166093).toFloat()
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        addPhotoItemViewLarge.foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
        // The card background is filled from a color resource.
        addPhotoItemViewLarge.setCardBackgroundColor(ContextCompat.getColor(context, 2131099819))
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the card spans the parent's width and
        // wraps its height.
        addPhotoItemViewLarge.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return addPhotoItemViewLarge
    }

    override fun unbind(view: AddPhotoItemViewLarge) {
        // Drops the view's reference to this model's listener when Epoxy unbinds the view.
        view.clickListener = null
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is AddPhotoItemViewLargeModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return (clickListener_ColorClickListener == null) == (other.clickListener_ColorClickListener == null)
    }

    override fun hashCode(): Int {
        // Adds 1 to the scaled base hash when a listener is set, which agrees with equals
        // comparing only nullness.
        return super.hashCode() * 28629151 + (if (clickListener_ColorClickListener != null) 1 else 0)
    }

    override fun id(key: CharSequence?): AddPhotoItemViewLargeModel {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AddPhotoItemViewLargeModel {
        // Called before the assignment, so a model already added to a controller rejects the
        // change.
        onMutation()
        clickListener_ColorClickListener = clickListener
        return this
    }
}
