package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

/**
 * Model of [AdjustMenuItemView], written by hand in the place of Epoxy's generated one.
 */
class AdjustMenuItemViewModel_ : EpoxyModel<AdjustMenuItemView>() {

    private var icon = -1
    private var title = ""
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): AdjustMenuItemViewModel_ = apply { super.id(key) }

    fun icon(icon: Int) = apply { this.icon = icon }

    fun title(title: String) = apply { this.title = title }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup): View = AdjustMenuItemView(parent.context)

    override fun getViewType() = 0

    override fun getDefaultLayout() = 0

    override fun bind(view: AdjustMenuItemView) {
        view.icon = icon
        view.title = title
        view.itemSelected = itemSelected
        view.clickListener = clickListener
        // The row shows its title under its icon, selected while its item is, and takes the click.
        (view.binding.root as TextView).apply {
            text = title
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            isSelected = itemSelected
        }
        view.setOnClickListener(clickListener)
    }

    // A changed icon, title or selection rebinds the row; a listener counts only by being set.
    override fun equals(other: Any?): Boolean =
        other is AdjustMenuItemViewModel_ && super.equals(other) && icon == other.icon &&
            title == other.title && itemSelected == other.itemSelected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + icon
        result = 31 * result + title.hashCode()
        result = 31 * result + itemSelected.hashCode()
        return 31 * result + if (clickListener == null) 0 else 1
    }
}
