/*
 * Each setter stores one display value and returns the model, so a row is configured in one chain
 * before Epoxy inflates lut_filter_item. bind copies those values onto the view's named children,
 * and unbind clears the click handler so a recycled view carries none over. equals and hashCode
 * read the same fields, so Epoxy rebinds a row only when one of them differs.
 */
package lutfilter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * Model of one LUT filter of the filter menu (layout lut_filter_item), written by hand in the
 * place of Epoxy's generated one: its name and thumbnail, a badge when premium, the adjust mark
 * on the selected filter that can be adjusted.
 */
class FilterItemModel_ : EpoxyModel<View>() {

    private var name = ""
    private var thumbnailUrl: String? = null
    private var premium = false
    private var canAdjust = false
    private var selected = false
    /**
     * Wrapped anew on each bind so that Epoxy hands this model and its view to the listener; null
     * leaves the row with no click handler at all.
     */
    private var clickListener: OnModelClickListener<FilterItemModel_, View>? = null

    override fun id(key: CharSequence?): FilterItemModel_ = apply { super.id(key) }

    fun name(name: String) = apply { this.name = name }

    fun thumbnailUrl(thumbnailUrl: String?) = apply { this.thumbnailUrl = thumbnailUrl }

    fun premium(premium: Boolean) = apply { this.premium = premium }

    fun canAdjust(canAdjust: Boolean) = apply { this.canAdjust = canAdjust }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun clickListener(clickListener: OnModelClickListener<FilterItemModel_, View>?) =
        apply { this.clickListener = clickListener }

    override fun getDefaultLayout() = R.layout.lut_filter_item

    override fun bind(view: View) {
        ViewCompat.requireViewById<TextView>(view, R.id.lut_name).text = name
        ViewCompat.requireViewById<ImageView>(view, R.id.lut_thumbnail).load(thumbnailUrl)
        ViewCompat.requireViewById<View>(view, R.id.lut_premium).visibility = if (premium) View.VISIBLE else View.GONE
        // The mark needs both flags: an adjustable filter that isn't selected, or a selected one
        // that can't be adjusted, hides it.
        ViewCompat.requireViewById<View>(view, R.id.lut_adjust).visibility =
            if (canAdjust && selected) View.VISIBLE else View.GONE
        view.isSelected = selected
        view.setOnClickListener(clickListener?.let { WrappedEpoxyModelClickListener(it) })
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    // Epoxy diffs models by equals and hashCode; a listener counts only by being set.
    override fun equals(other: Any?): Boolean =
        other is FilterItemModel_ && super.equals(other) && name == other.name &&
            thumbnailUrl == other.thumbnailUrl && premium == other.premium &&
            canAdjust == other.canAdjust && selected == other.selected &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + premium.hashCode()
        result = 31 * result + canAdjust.hashCode()
        result = 31 * result + selected.hashCode()
        // Adds 1 for a set listener and 0 for none, in step with equals: two models that differ
        // only in which listener instance they hold compare and hash alike, so a new lambda alone
        // causes no rebind.
        return 31 * result + if (clickListener == null) 0 else 1
    }
}
