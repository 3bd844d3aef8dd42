/*
 * Epoxy model for one style row, holding the thumbnail, label, selection flag and click listener
 * that RestyleView binds. Each setter records a mutation before writing, so Epoxy can catch
 * changes made after the model was added. The bind hooks check that nothing changed around
 * binding, and adding the model to a controller requires a label. equals and hashCode cover only
 * the bound fields.
 */
package restyle.view

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * Model of [RestyleView], written by hand in the place of Epoxy's generated one.
 */
class RestyleView_ : RestyleView(), GeneratedModel<RestyleViewHolder> {

    override fun createNewHolder(parent: ViewParent): RestyleViewHolder = RestyleViewHolder()

    override fun getDefaultLayout(): Int = R.layout.occ_rv_inflate_view

    /**
     * Throws if a field changed after the model was added to the controller; the message carries
     * the adapter position.
     */
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, objectToBind: RestyleViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: RestyleViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    // Set once label is given; the row can't be added without one.
    private var labelSet = false

    /**
     * The label check follows adding, so a model whose label was never set makes this throw.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!labelSet) {
            throw IllegalStateException("A value is required for label")
        }
    }

    override fun id(key: CharSequence?): RestyleView_ = apply { super.id(key) }

    /**
     * onMutation runs before each write so that a change to a model already added is reported.
     */
    fun styleThumbnail(styleThumbnail: String?) = apply { onMutation(); this.styleThumbnail = styleThumbnail }

    fun label(label: String) = apply { onMutation(); labelSet = true; this.label = label }

    fun selected(selected: Boolean) = apply { onMutation(); this.selected = selected }

    /**
     * A null listener clears it. Otherwise the listener is wrapped in Epoxy's view click listener,
     * which forwards taps to it.
     */
    fun clickListener(clickListener: OnModelClickListener<RestyleView_, RestyleViewHolder>?) = apply {
        onMutation()
        this.clickListener = if (clickListener == null) null else WrappedEpoxyModelClickListener(clickListener)
    }

    // The listener is left out of equals and hashCode (DoNotHash).
    override fun equals(other: Any?): Boolean =
        other is RestyleView_ && super.equals(other) && styleThumbnail == other.styleThumbnail &&
            (if (labelSet) label else null) == (if (other.labelSet) other.label else null) &&
            selected == other.selected

    /**
     * Mirrors equals: each field is folded in order with 31. A null thumbnail or an unset label
     * adds 0, and the listener is left out, so two rows that differ only in their listener hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (styleThumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (labelSet) label.hashCode() else 0)
        return 31 * result + selected.hashCode()
    }
}
