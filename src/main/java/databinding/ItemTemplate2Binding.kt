package databinding

import android.view.View

/**
 * The view binding of layout item_template_2, written by hand since no ViewBinding classes are
 * generated here. TemplateItemView reads none of its views, so it holds the root alone.
 */
class ItemTemplate2Binding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): ItemTemplate2Binding = ItemTemplate2Binding(view)
    }
}
