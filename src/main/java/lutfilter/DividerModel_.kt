package lutfilter

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/**
 * Model of the line between filter groups of the filter menu (layout lut_filter_divider),
 * written by hand in the place of Epoxy's generated one.
 */
class DividerModel_ : EpoxyModel<View>() {

    override fun id(key: CharSequence?): DividerModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.lut_filter_divider
}
