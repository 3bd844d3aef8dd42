/*
 * Wraps an inflated crop menu row in a FrameLayout. Callers set the public fields first, then call
 * useProps to push them into the row's TextView, so field changes show only after that call.
 */
package ixvelio.app.remove.screen.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import databinding.CropItemBinding
import ixvelio.app.remove.R

class CropMenuItemView(
    context: Context,
) : FrameLayout(context) {

    private val binding: CropItemBinding

    var clickListener: View.OnClickListener? = null
    var itemSelected = false
    /**
     * Must be set before useProps, which reads it and would throw if unset.
     */
    lateinit var title: String
    var icon = -1

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.crop_item, this, false)

        addView(view)
        binding = CropItemBinding.bind(view)
    }

    /** Shows the props the model set (Epoxy's after-props call): title, icon, selection and the click. */
    fun useProps() {
        (binding.root as TextView).apply {
            text = title
            // Places the icon above the text; -1 skips this and keeps any earlier drawable.
            if (icon != -1) setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }
        isSelected = itemSelected
        setOnClickListener(clickListener)
    }
}
