package bindings

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the collage ratio cell layout, written by hand in the place of the generated one.
 */
class RatioItemBinding(
    val imageRatio: AppCompatImageView,
    val textRatio: TextView,
    private val rootView: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
