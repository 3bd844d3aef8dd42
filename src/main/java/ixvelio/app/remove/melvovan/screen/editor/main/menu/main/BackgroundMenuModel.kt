/*
 * Draws the layer menu's background row. bind sets the fixed label and puts the stored click
 * listener on the row's view. unbind removes that listener, so a recycled view does not keep the
 * click target of a model it no longer shows. The listener is stored through
 * clickListener(listener), which wraps Epoxy's model-aware listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** The layer menu's background row; a tap goes to the click listener (EpoxyClickDispatcher). */
class BackgroundMenuModel : EpoxyModelWithHolder<BackgroundMenuHolder>() {

    var clickListener: View.OnClickListener? = null

    /**
     * The wrapper hands the clicked model, its holder and the position to the listener. apply
     * returns this model, so the call can be chained.
     */
    fun clickListener(listener: OnModelClickListener<BackgroundMenuModel, BackgroundMenuHolder>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout(): Int = R.layout.menu_label_item

    override fun createNewHolder(parent: android.view.ViewParent): BackgroundMenuHolder = BackgroundMenuHolder()

    override fun bind(holder: BackgroundMenuHolder) {
        holder.label.setText(R.string.layer_menu_background)
        holder.view.setOnClickListener(clickListener)
    }

    /**
     * Clearing the listener here pairs with setting it in bind.
     */
    override fun unbind(holder: BackgroundMenuHolder) {
        holder.view.setOnClickListener(null)
    }
}
