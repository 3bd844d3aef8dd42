/*
 * Shows one category cell in an Epoxy list. The chained setters record the title, thumbnail path,
 * selection and click listener, bind writes them into the item_category views, and unbind drops
 * the listener. Equality and hash cover the shown values, so Epoxy rebinds a cell when its text,
 * picture or selection changes.
 */
package category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/**
 * One category of a category list: its thumbnail (a path under the backend) above its title, marked
 * while selected.
 */
class CategoryEpoxyModel : EpoxyModel<View>() {

    private var title = ""
    private var thumbnailPath = ""
    private var selected = false
    private var onClick: View.OnClickListener? = null

    override fun id(key: CharSequence?): CategoryEpoxyModel = apply { super.id(key) }

    fun title(title: String) = apply { this.title = title }

    fun thumbnailPath(thumbnailPath: String) = apply { this.thumbnailPath = thumbnailPath }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    /**
     * Epoxy's wrapper hands the listener this model along with the clicked view.
     */
    fun onClick(listener: OnModelClickListener<CategoryEpoxyModel, View>) =
        apply { onClick = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout() = R.layout.item_category

    override fun bind(view: View) {
        // requireViewById throws if the layout lacks tv_title or iv_thumbnail, rather than failing
        // later on null.
        ViewCompat.requireViewById<TextView>(view, R.id.tv_title).text = title
        // The path is under the backend, where the picked category's picture is downloaded from too.
        ViewCompat.requireViewById<ImageView>(view, R.id.iv_thumbnail).load(IxveLioApplication.getBaseUrl() + thumbnailPath) {
            placeholder(R.drawable.img_placeholder)
            error(R.drawable.img_placeholder)
        }
        view.isSelected = selected
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: View) {
        // Clearing the listener stops a recycled view from calling back into a model it no longer
        // shows.
        view.setOnClickListener(null)
    }

    /**
     * A listener counts only by being set or not, since a fresh lambda on each build would
     * otherwise make every model look changed.
     */
    override fun equals(other: Any?): Boolean =
        other is CategoryEpoxyModel && super.equals(other) && title == other.title &&
            thumbnailPath == other.thumbnailPath && selected == other.selected &&
            (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        result = 31 * result + selected.hashCode()
        return 31 * result + if (onClick == null) 0 else 1
    }
}
