/*
 * Draws the layer menu's text row. bind sets the fixed text label and attaches the stored click
 * listener to the row's view. unbind clears the listener, so the view is recycled without a stale
 * click target.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** The layer menu's text row; a tap goes to the click listener (EpoxyClickDispatcher). */
class TextMenuModel : EpoxyModelWithHolder<TextMenuHolder>() {

    var clickListener: View.OnClickListener? = null

    /**
     * The wrapper hands the clicked model, its holder and the position to the listener. apply
     * returns the model for chaining.
     */
    fun clickListener(listener: OnModelClickListener<TextMenuModel, TextMenuHolder>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout(): Int = R.layout.menu_label_item

    override fun createNewHolder(parent: android.view.ViewParent): TextMenuHolder = TextMenuHolder()

    override fun bind(holder: TextMenuHolder) {
        holder.label.setText(R.string.layer_menu_text)
        holder.view.setOnClickListener(clickListener)
    }

    override fun unbind(holder: TextMenuHolder) {
        holder.view.setOnClickListener(null)
    }
}
