package app.holder

import android.view.View
import com.google.android.material.imageview.ShapeableImageView

/**
 * View binding of layout item_color, written by hand: no ViewBinding generator runs here.
 */
class ColorItemBinding(
    val root: View,
    val image: ShapeableImageView,
    val selectionBorder: View,
    val selectionBorderStroke: View
)
