/*
 * An Epoxy model for one colour swatch: the fluent setters record a colour string, its ColorGroup,
 * a selected flag and a click listener, and addTo refuses the model unless colour and group were
 * given. bind copies these onto a ColorItemView. When the previous model was also a
 * ColorItemModel, it copies only the attributes that differ. handlePostBind then paints the
 * swatch, toggles the selection border and attaches the listener, reading the values bind left on
 * the view. equals and hashCode use the base model plus the same four attributes, with the
 * listener counted only by presence, so diffing treats a swatch as changed when any of them
 * changes.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import java.util.BitSet

class ColorItemModel : EpoxyModel<ColorItemView>(), GeneratedModel<ColorItemView> {
    /**
     * Parsed later by Color.parseColor; any string it rejects shows the transparency pattern
     * instead of a colour.
     */
    @JvmField
    var color: String? = null

    /**
     * Group the swatch belongs to; required like color, as addTo checks bit 1.
     */
    @JvmField
    var colorType: ColorGroup? = null

    // Tracks which required attributes have been assigned
    @JvmField
    val assignedAttributes = BitSet(4)

    /**
     * Drives both selection border views in handlePostBind: VISIBLE when true, GONE when false.
     */
    @JvmField
    var itemSelected: Boolean = false

    /**
     * Held wrapped so the callback receives this model and its view; null means the view gets no
     * listener.
     */
    @JvmField
    var clickListener: WrappedEpoxyModelClickListener<ColorItemModel, ColorItemView>? = null

    /**
     * Runs after bind, so it reads the values bind just copied onto the view, not the model's
     * fields. Example: "#FF0000" parses to opaque red and becomes the background, while
     * "#00000000" parses to 0 and "not-a-color" throws, and both show the transparency drawable.
     */
    override fun handlePostBind(view: ColorItemView, position: Int) {
        // Epoxy compares the hash recorded when the model was added with the current one and
        // throws if a setter ran since.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        val colorView = binding.image
        val colorValue = view.color
        // An unparsable or fully transparent color falls back to the transparency background
        val parsedColor = try {
            Color.parseColor(colorValue)
        } catch (e: Exception) {
            0
        }
        if (parsedColor == 0) {
            colorView.setBackgroundResource(R.drawable.bg_color_transparency)
        } else {
            colorView.setBackgroundColor(parsedColor)
        }
        // Both border layers follow one flag, so they appear and disappear together.
        binding.selectionBorder.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        binding.selectionBorderStroke.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ColorItemView, position: Int) {
        // Same guard before binding: a change after addTo makes this throw.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Registers the model first and then requires color and colorType, so a model built without
     * either fails when added rather than later in bind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setColor")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setColorType")
        }
    }

    /**
     * Full bind with no previous model; the !! relies on color and colorType being set, which
     * addTo enforces for models built through the setters.
     */
    override fun bind(view: ColorItemView) {
        view.color = color!!
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.colorType = colorType!!
    }

    /**
     * Listeners count only by presence, so swapping one non-null listener for another leaves two
     * models equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ColorItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (colorType != other.colorType) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * A recycled view that showed another model type gets a full copy; a previous ColorItemModel
     * gets only the differing attributes. Example: moving the selection changes only itemSelected,
     * so only that value is written to the view.
     */
    override fun bind(view: ColorItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ColorItemModel) {
            view.color = color!!
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.colorType = colorType!!
        } else {
            if (color != previouslyBoundModel.color) {
                view.color = color!!
            }
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (colorType != previouslyBoundModel.colorType) {
                view.colorType = colorType!!
            }
        }
    }

    /**
     * Builds the view in code with wrap-content size, which is why getDefaultLayout has no layout
     * resource to return.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = ColorItemView(context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Folds in the same attributes equals compares, multiplying by 31 at each step, with the
     * listener reduced to 1 when present and 0 when absent.
     */
    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        val withColor = (result + (color?.hashCode() ?: 0)) * 31
        return ((withColor + (colorType?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes every column of a grid, so each swatch fills a whole row when the list uses spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * One view type for all swatches, so any ColorItemView can be reused for any other.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<ColorItemView> {
        super.id(id)
        return this
    }

    /**
     * Drops the listener so a recycled view does not call back into a model that is no longer
     * bound.
     */
    override fun unbind(view: ColorItemView) {
        view.clickListener = null
    }

    override fun toString(): String {
        return "ColorItemViewModel_{color_String=" + color + ", colorType_Color=" + colorType +
            ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    // The setters BackgroundSelectionController builds the swatch list with. Bits 0 and 1 record
    // that color and colorType were given; each setter first checks the model is not yet added.
    override fun id(key: CharSequence?): ColorItemModel {
        super.id(key)
        return this
    }

    /**
     * Sets bit 0, one of the two bits addTo requires.
     */
    fun color(color: String): ColorItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.color = color
        return this
    }

    /**
     * Sets bit 1, the other bit addTo requires.
     */
    fun colorType(colorType: ColorGroup): ColorItemModel {
        assignedAttributes.set(1)
        onMutation()
        this.colorType = colorType
        return this
    }

    /**
     * Plain getter; unlike the setter it neither checks for mutation nor touches the bit set.
     */
    fun colorType(): ColorGroup? {
        return colorType
    }

    /**
     * Optional: no bit is set, so false stays the default when this is never called.
     */
    fun itemSelected(itemSelected: Boolean): ColorItemModel {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    /**
     * The listener is told the bound model, so a tap reports that model's colour group.
     */
    fun clickListener(clickListener: OnModelClickListener<ColorItemModel, ColorItemView>?): ColorItemModel {
        onMutation()
        // A null listener stays null instead of being wrapped, so equals and hashCode treat it as
        // absent.
        this.clickListener = if (clickListener == null) null else WrappedEpoxyModelClickListener(clickListener)
        return this
    }
}
