/*
 * Inflates the item_color swatch layout into this card and binds its image and two
 * selection-border views; the public fields hold the photo, thumbnail, group, selection and click
 * listener that callers set.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.holder.ColorItemBinding
import ixvelio.app.remove.R

/**
 * Card that shows one background photo: the swatch layout of [ColorItemView], with the thumbnail
 * in its image.
 */
class PhotoItemView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {
    var photoUrl: String? = null
    var thumbnailUrl: String? = null
    var photoType: PhotoGroup? = null
    var itemSelected: Boolean = false
    var clickListener: View.OnClickListener? = null
    val binding: ColorItemBinding

    init {
        // Inflated with this card as parent and attached to it, so the ids looked up below are
        // this card's children.
        LayoutInflater.from(context).inflate(R.layout.item_color, this)
        // requireViewById throws if any of these ids is missing from item_color, so the inflate
        // above must come first.
        binding = ColorItemBinding(
            this,
            ViewCompat.requireViewById(this, R.id.image),
            ViewCompat.requireViewById(this, R.id.selection_border),
            ViewCompat.requireViewById(this, R.id.selection_border_stroke)
        )
    }
}
