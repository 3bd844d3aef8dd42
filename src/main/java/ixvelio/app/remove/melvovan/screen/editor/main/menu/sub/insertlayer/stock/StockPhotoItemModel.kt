/*
 * Epoxy model for one stock photo cell. Epoxy inflates stock_photo_item into a
 * StockPhotoItemHolder. bind loads the item's url into the image with Coil and attaches the click
 * listener, and unbind detaches it.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

/** One stock photo cell: the photo's image; a tap goes to the click listener. */
abstract class StockPhotoItemModel : EpoxyModelWithHolder<StockPhotoItemHolder>() {

    var item: StockPhotoItem? = null

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.stock_photo_item

    override fun createNewHolder(parent: android.view.ViewParent): StockPhotoItemHolder = StockPhotoItemHolder()

    override fun bind(holder: StockPhotoItemHolder) {
        holder.image.load(item?.url)
        holder.view.setOnClickListener(clickListener)
    }

    override fun unbind(holder: StockPhotoItemHolder) {
        // Clearing the listener keeps a recycled cell from reporting a tap on the item it showed
        // before.
        holder.view.setOnClickListener(null)
    }
}
