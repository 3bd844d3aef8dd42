/*
 * Draws the layer menu's image row in the same way as the background and text rows. bind sets the
 * fixed image label and puts the stored click listener on the row's view. unbind clears the
 * listener, so a recycled view holds no stale click target.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** The layer menu's image row; a tap goes to the click listener (EpoxyClickDispatcher). */
class ImageMenuModel : EpoxyModelWithHolder<ImageMenuHolder>() {

    var clickListener: View.OnClickListener? = null

    /**
     * The wrapper lets the listener receive this model, its holder and the position of the click.
     * apply returns the model, so calls can be chained.
     */
    fun clickListener(listener: OnModelClickListener<ImageMenuModel, ImageMenuHolder>) =
        apply { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout(): Int = R.layout.menu_label_item

    override fun createNewHolder(parent: android.view.ViewParent): ImageMenuHolder = ImageMenuHolder()

    override fun bind(holder: ImageMenuHolder) {
        holder.label.setText(R.string.layer_menu_image)
        holder.view.setOnClickListener(clickListener)
    }

    override fun unbind(holder: ImageMenuHolder) {
        holder.view.setOnClickListener(null)
    }
}
