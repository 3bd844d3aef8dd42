/*
 * Binds an album row by hand. The builder-style setters store the title, the selected flag and a
 * wrapped click listener, and bind copies them onto a GalleryItemView that buildView creates in
 * code, since getDefaultLayout returns 0. equals and hashCode compare the title, the selection and
 * only whether a listener is set. So Epoxy's diffing rebinds a row when its title or selection
 * changes, but not when only the listener instance differs.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * Model of [GalleryItemView], one album in the album list, written by hand in the place of
 * Epoxy's generated one.
 */
class GalleryItemModel : EpoxyModel<GalleryItemView>() {

    private var title = ""
    private var selected = false
    private var onClick: View.OnClickListener? = null

    /**
     * Overridden to return GalleryItemModel, so id(...) can start a chain of this model's own
     * setters.
     */
    override fun id(key: CharSequence?): GalleryItemModel = apply { super.id(key) }

    fun title(title: String) = apply { this.title = title }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun onClick(listener: OnModelClickListener<GalleryItemModel, GalleryItemView>) =
        apply { onClick = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = GalleryItemView(parent.context)

    override fun getDefaultLayout() = 0

    override fun bind(view: GalleryItemView) {
        view.title = title
        view.itemSelected = selected
        view.clickListener = onClick
        view.binding.tvTitle.text = title
        view.isSelected = selected
        view.setOnClickListener(onClick)
    }

    /**
     * Listeners are compared only by whether one is present, not by identity.
     */
    override fun equals(other: Any?): Boolean =
        other is GalleryItemModel && super.equals(other) && title == other.title &&
            selected == other.selected && (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        // This follows the same rule as equals: it adds 1 if a listener is set and 0 if not, so
        // equal models hash alike.
        return 31 * result + if (onClick == null) 0 else 1
    }
}
