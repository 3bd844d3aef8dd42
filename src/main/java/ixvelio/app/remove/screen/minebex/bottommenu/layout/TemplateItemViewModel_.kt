/*
 * Epoxy model for one template cell in the collage layout menu. Chained setters store the
 * template, the shape direction, the selection and the click listener, and buildView creates the
 * view in code. bind copies these onto the view and then calls useProps. equals and hashCode
 * compare the same fields, with the listener counted only by whether it is set, so Epoxy rebinds a
 * cell only when its content or selection changes.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Model of [TemplateItemView], written by hand in the place of Epoxy's generated one.
 */
class TemplateItemViewModel_ : EpoxyModel<TemplateItemView>() {

    private var template: Template? = null
    /**
     * If the direction is never set, the cell is bound as SQUARE.
     */
    private var direction = ShapeDirection.SQUARE
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): TemplateItemViewModel_ = apply { super.id(key) }

    fun template(template: Template) = apply { this.template = template }

    fun direction(direction: ShapeDirection) = apply { this.direction = direction }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup): View = TemplateItemView(parent.context)

    override fun getViewType() = 0

    /**
     * Both the view type and the layout id are 0, because the view comes from buildView and not
     * from a layout resource.
     */
    override fun getDefaultLayout() = 0

    override fun bind(view: TemplateItemView) {
        // template must be set before the model is bound; the !! throws otherwise.
        view.template = template!!
        view.direction = direction
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        // useProps runs after all four fields are assigned, so the view never applies a partial
        // set.
        view.useProps()
    }

    // A changed template, direction or selection rebinds the cell; a listener counts only by
    // being set.
    override fun equals(other: Any?): Boolean =
        other is TemplateItemViewModel_ && super.equals(other) && template == other.template &&
            direction == other.direction && itemSelected == other.itemSelected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + itemSelected.hashCode()
        // The listener adds only 0 or 1, matching equals, so a model rebuilt with a new listener
        // instance keeps the same hash.
        return 31 * result + if (clickListener == null) 0 else 1
    }
}
