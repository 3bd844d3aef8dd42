/*
 * Epoxy model for one bottom bar tab. Its setters return the model for chaining. bind writes the
 * title, the selected state and the click listener into the holder's views, and unbind removes the
 * listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** One bottom bar tab: its label, shown selected or not; a tap goes to the click listener. */
class BottomNavTabModel : EpoxyModelWithHolder<BottomNavTabHolder>() {

    /**
     * A string resource id, read by setText in bind, so it must hold a real id before binding.
     */
    var title = 0
    var selected = false
    var clickListener: View.OnClickListener? = null

    fun title(title: Int) = apply { this.title = title }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun clickListener(listener: OnModelClickListener<BottomNavTabModel, BottomNavTabHolder>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout(): Int = R.layout.menu_label_item

    override fun createNewHolder(parent: android.view.ViewParent): BottomNavTabHolder = BottomNavTabHolder()

    override fun bind(holder: BottomNavTabHolder) {
        holder.label.setText(title)
        // Selected state on the root view lets the layout's state-based drawables mark the current
        // tab.
        holder.view.isSelected = selected
        holder.view.setOnClickListener(clickListener)
    }

    override fun unbind(holder: BottomNavTabHolder) {
        // Clearing the listener keeps a recycled view from reporting a tap for its earlier tab.
        holder.view.setOnClickListener(null)
    }
}
