/*
 * Holds the five views of one style item, each property delegated to bind with its resource id,
 * for RestyleView.bind to read and fill.
 */
package restyle.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.BaseEpoxyHolder
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R

class RestyleViewHolder : BaseEpoxyHolder() {

    val container: CardView by bind(R.id.container)
    val thumbnail: ShapeableImageView by bind(R.id.thumbnail)
    val selectedBackground: FrameLayout by bind(R.id.selectedBackground)
    val tickIcon: ImageView by bind(R.id.tickIcon)
    val label: TextView by bind(R.id.label)
}
