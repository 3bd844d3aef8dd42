package Td

import android.view.LayoutInflater
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * The view binding of layout editor_tab_item (a tab's custom view: its label), written by hand
 * since no ViewBinding classes are generated here.
 */
class EditorTabItemBinding private constructor(
    val root: TextView,
    val label: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditorTabItemBinding {
            val root = inflater.inflate(R.layout.editor_tab_item, null, false) as TextView
            return EditorTabItemBinding(root, root)
        }
    }
}
