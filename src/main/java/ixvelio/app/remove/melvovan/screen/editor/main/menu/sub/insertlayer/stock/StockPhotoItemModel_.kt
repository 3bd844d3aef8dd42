/*
 * Adds chainable setters to StockPhotoItemModel. Each setter calls onMutation before changing a
 * field, which Epoxy uses to catch changes made after the model was added. addTo then insists that
 * item is set.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

/** StockPhotoItemModel with the setters Epoxy's processor generates; item is required. */
class StockPhotoItemModel_ : StockPhotoItemModel() {

    fun item(item: StockPhotoItem): StockPhotoItemModel_ {
        onMutation()
        this.item = item
        return this
    }

    fun clickListener(listener: OnModelClickListener<StockPhotoItemModel_, StockPhotoItemHolder>): StockPhotoItemModel_ {
        onMutation()
        // The wrapper adapts Epoxy's model listener to a plain View.OnClickListener that passes
        // model, holder, view and position.
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a missing item throws only once the add has
        // gone through.
        if (item == null) {
            throw IllegalStateException("A value is required for item")
        }
    }
}
