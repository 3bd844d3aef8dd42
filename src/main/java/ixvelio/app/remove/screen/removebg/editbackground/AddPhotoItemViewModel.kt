/*
 * Describes a full-width Epoxy list item, built in code, whose view is an AddPhotoItemView card
 * with an optional click listener. buildView creates the card with elevation, corner radius and
 * touch feedback from resources. The bind overloads put the listener on the view's clickListener
 * field, and handlePostBind installs it as the view's OnClickListener. Equality, hashing and
 * diffing only check whether a listener is set.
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

class AddPhotoItemViewModel : EpoxyModel<AddPhotoItemView>(), GeneratedModel<AddPhotoItemView> {
    /**
     * Only its nullness feeds equals, hashCode and the diffing bind.
     */
    var clickListener_ColorClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        // There is no layout resource because buildView creates the view, so this always throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returns every span, e.g. 3 of 3, so the item fills a row.
        return totalSpanCount
    }

    override fun handlePostBind(view: AddPhotoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Follows bind, so the click handler applied here is the listener just copied onto the
        // view.
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: AddPhotoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Registers the model's state at add time for the later mutation checks.
        addWithDebugValidation(controller)
    }

    override fun bind(view: AddPhotoItemView) {
        view.clickListener = clickListener_ColorClickListener
    }

    override fun bind(view: AddPhotoItemView, previouslyBoundModel: EpoxyModel<*>) {
        // With a model of another class there is nothing to diff against, so the listener is set
        // directly.
        if (previouslyBoundModel !is AddPhotoItemViewModel) {
            view.clickListener = clickListener_ColorClickListener
            return
        }
        // Only a change between null and non-null reassigns the listener.
        if ((clickListener_ColorClickListener == null) != (previouslyBoundModel.clickListener_ColorClickListener == null)) {
            view.clickListener = clickListener_ColorClickListener
        }
    }

    override fun id(id: Long): AddPhotoItemViewModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + clickListener_ColorClickListener + "}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val addPhotoItemView = AddPhotoItemView(context, null)
        LayoutInflater.from(context).inflate(2131558460, addPhotoItemView)
        // Unlike the large variant, elevation comes from a dimension resource; the corner radius
        // uses the same dimension as the large card.
        addPhotoItemView.cardElevation = addPhotoItemView.resources.getDimensionPixelSize(2131165381).toFloat()
        addPhotoItemView.radius = addPhotoItemView.resources.getDimensionPixelSize(2131166093).toFloat()
        val typedValue = TypedValue()
        // resolveRefs true turns the theme attribute into a drawable resource id for the
        // touch-feedback foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        addPhotoItemView.foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
        // Both dimensions are WRAP_CONTENT (-2).
        addPhotoItemView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return addPhotoItemView
    }

    override fun unbind(view: AddPhotoItemView) {
        view.clickListener = null
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Other model classes are never equal, even when their listener state matches.
        if (other !is AddPhotoItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return (clickListener_ColorClickListener == null) == (other.clickListener_ColorClickListener == null)
    }

    override fun hashCode(): Int {
        // Adds 0 or 1 for listener presence to the scaled base hash, matching equals.
        return super.hashCode() * 28629151 + (if (clickListener_ColorClickListener != null) 1 else 0)
    }

    override fun id(key: CharSequence?): AddPhotoItemViewModel {
        super.id(key)
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): AddPhotoItemViewModel {
        // Checked before the field is written, so changes after adding are refused.
        onMutation()
        clickListener_ColorClickListener = clickListener
        return this
    }
}
