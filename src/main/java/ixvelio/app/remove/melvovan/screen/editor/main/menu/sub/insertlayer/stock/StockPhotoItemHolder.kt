/*
 * Holds the views of one stock photo cell, looked up once when Epoxy binds the holder to its
 * inflated view.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import ixvelio.app.remove.R

/** The views of one stock photo cell (layout stock_photo_item). */
class StockPhotoItemHolder : EpoxyHolder() {
    lateinit var view: View
    lateinit var image: ImageView

    override fun bindView(itemView: View) {
        view = itemView
        // Throws if the inflated layout lacks iv_photo.
        image = ViewCompat.requireViewById(itemView, R.id.iv_photo)
    }
}
