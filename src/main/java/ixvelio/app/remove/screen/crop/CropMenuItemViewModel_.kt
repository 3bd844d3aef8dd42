package ixvelio.app.remove.screen.crop

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * Model of [CropMenuItemView], written by hand in the place of Epoxy's generated one.
 */
class CropMenuItemViewModel_ : EpoxyModel<CropMenuItemView>() {

    private var title = ""
    private var icon = -1
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): CropMenuItemViewModel_ = apply { super.id(key) }

    fun title(title: String) = apply { this.title = title }

    fun icon(icon: Int) = apply { this.icon = icon }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup): View = CropMenuItemView(parent.context)

    override fun getViewType() = 0

    override fun getDefaultLayout() = 0

    override fun bind(view: CropMenuItemView) {
        view.title = title
        view.icon = icon
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        view.useProps()
    }

    // Epoxy diffs models by equals and hashCode: a changed title, icon or selection rebinds the
    // row; a listener counts only by being set.
    override fun equals(other: Any?): Boolean =
        other is CropMenuItemViewModel_ && super.equals(other) && title == other.title &&
            icon == other.icon && itemSelected == other.itemSelected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icon
        result = 31 * result + itemSelected.hashCode()
        return 31 * result + if (clickListener == null) 0 else 1
    }
}
