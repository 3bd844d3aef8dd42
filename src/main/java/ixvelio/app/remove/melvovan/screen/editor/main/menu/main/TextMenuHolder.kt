package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** The views of the layer menu's text row (layout menu_label_item). */
class TextMenuHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var label: TextView

    override fun bindView(itemView: View) {
        view = itemView
        label = ViewCompat.requireViewById(itemView, R.id.tv_menu_label)
    }
}
