package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * The view binding of layout stock_collection_item (a merge layout), written by hand since no
 * ViewBinding classes are generated here.
 */
class StockCollectionItemBinding private constructor(
    val root: ViewGroup,
    val ivPreview: ImageView,
    val tvTitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StockCollectionItemBinding {
            inflater.inflate(R.layout.stock_collection_item, parent)
            return StockCollectionItemBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.iv_preview),
                ViewCompat.requireViewById(parent, R.id.tv_title),
            )
        }
    }
}
