/*
 * Holds the views of one bottom bar tab, looked up once when Epoxy binds the holder to its
 * inflated view.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** The views of one bottom bar tab (layout menu_label_item). */
class BottomNavTabHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var label: TextView

    override fun bindView(itemView: View) {
        view = itemView
        // Throws if the inflated layout lacks tv_menu_label.
        label = ViewCompat.requireViewById(itemView, R.id.tv_menu_label)
    }
}
