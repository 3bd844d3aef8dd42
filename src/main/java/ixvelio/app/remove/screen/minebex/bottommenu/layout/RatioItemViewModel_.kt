/*
 * Epoxy model for one ratio cell. Chained setters store the ratio, the selection and the click
 * listener, and buildView creates the view in code. bind copies the stored values onto the view
 * and then calls useProps. equals and hashCode decide whether Epoxy treats a new model as changed
 * and rebinds its cell.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Model of [RatioItemView], written by hand in the place of Epoxy's generated one.
 */
class RatioItemViewModel_ : EpoxyModel<RatioItemView>() {

    private var ratioItem: MineBexRatioItem? = null
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): RatioItemViewModel_ = apply { super.id(key) }

    fun ratioItem(ratioItem: MineBexRatioItem) = apply { this.ratioItem = ratioItem }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup): View = RatioItemView(parent.context)

    override fun getViewType() = 0

    /**
     * Both the view type and the layout id are 0, because the view comes from buildView and not
     * from a layout resource.
     */
    override fun getDefaultLayout() = 0

    override fun bind(view: RatioItemView) {
        // ratioItem must be set before the model is bound; the !! throws otherwise.
        view.ratioItem = ratioItem!!
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        // useProps runs only after every field is assigned, so the view applies a complete set of
        // values.
        view.useProps()
    }

    // A changed ratio or selection rebinds the cell; a listener counts only by being set.
    override fun equals(other: Any?): Boolean =
        other is RatioItemViewModel_ && super.equals(other) && ratioItem == other.ratioItem &&
            itemSelected == other.itemSelected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + ratioItem.hashCode()
        result = 31 * result + itemSelected.hashCode()
        // This mirrors equals: the listener adds only 0 or 1, so two models that differ only in
        // their listener instance hash alike.
        return 31 * result + if (clickListener == null) 0 else 1
    }
}
