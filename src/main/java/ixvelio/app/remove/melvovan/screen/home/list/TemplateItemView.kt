/*
 * Compound ConstraintLayout that inflates item_template_2 into itself and holds a view binding to
 * the result, plus click listener, item and pixel-size fields.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ItemTemplate2Binding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import util.dpToPx

class TemplateItemView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding: ItemTemplate2Binding
    private val sizeInPx = dpToPx(32f)
    var clickListener: OnClickListener? = null
    lateinit var item: Template

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_template_2, this)

        // Binding this view works because inflate attached the layout's children to this view as
        // root.
        binding = ItemTemplate2Binding.bind(this)
    }

}
