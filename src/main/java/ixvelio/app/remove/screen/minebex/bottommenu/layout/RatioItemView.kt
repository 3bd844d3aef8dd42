/*
 * Renders one aspect-ratio choice as a label such as 16:9 and an image box shaped to that ratio.
 * useProps fills it in after the Epoxy model has set ratioItem, itemSelected and clickListener.
 * ratioItem must be set before useProps, or the lateinit read throws.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.RatioItemBinding
import androidx.viewbinding.ViewBindings

class RatioItemView(context: Context) : FrameLayout(context, null) {

    private val binding: RatioItemBinding

    lateinit var ratioItem: MineBexRatioItem

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    init {
        // The row is inflated without attaching and then added by hand, so the inflated root, a
        // ConstraintLayout, is kept for the binding.
        val root = LayoutInflater.from(context).inflate(2131558495, this, false)
        addView(root)

        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362358) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(root.resources.getResourceName(2131362358))
        )

        val textView = ViewBindings.findChildViewById<TextView>(root, 2131362922) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(root.resources.getResourceName(2131362922))
        )

        binding = RatioItemBinding(imageView, textView, root as ConstraintLayout)
    }

    /** Shows the props the model set (Epoxy's after-props call): the ratio, its shape, the selection and the click. */
    fun useProps() {
        binding.textRatio.text = "${ratioItem.width}:${ratioItem.height}"
        // Scales so that the longer side is 32dp. At density 2, 16:9 gives 64/16 = 4 px per unit,
        // so the box is 64 by 36 px, and a 1:1 item gets 64 by 64.
        val side = 32 * resources.displayMetrics.density / maxOf(ratioItem.width, ratioItem.height)
        binding.imageRatio.layoutParams.width = (side * ratioItem.width).toInt()
        binding.imageRatio.layoutParams.height = (side * ratioItem.height).toInt()
        binding.imageRatio.requestLayout()
        isSelected = itemSelected
        setOnClickListener(clickListener)
    }

}
