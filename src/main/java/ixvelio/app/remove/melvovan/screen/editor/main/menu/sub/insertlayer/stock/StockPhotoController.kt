/*
 * An Epoxy controller for the stock photo grid. Each assignment to items, through
 * ItemsChangeObserver, rebuilds one StockPhotoItemModel_ per photo, sized by spanSizeOverride, and
 * a tap on a photo is forwarded to callback. StockEventHandler leaves the list unchanged when it
 * receives an empty photo list.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

class StockPhotoController : EpoxyController() {

    var callback: ((StockPhotoItem) -> Unit)? = null

    var items: List<StockPhotoItem> by ItemsChangeObserver<List<StockPhotoItem>>(this)

    public override fun buildModels() {
        items.forEach {
            // Span is totalSpanCount / spanCount, so with 6 total spans and spanCount 3 each photo
            // takes 2 spans, three photos per row.
            add(
                StockPhotoItemModel_()
                    .apply { id(it.id) }
                    .item(it)
                    .clickListener { _, _, _, _ ->
                        callback?.invoke(it)
                    }
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        totalSpanCount / spanCount
                    }
            )
        }
    }

    companion object {
        /** A photo's click (EpoxyClickDispatcher kind 8), told to the callback. */
        @JvmStatic
        fun onItemClick(
            controller: StockPhotoController,
            item: StockPhotoItem,
            model: StockPhotoItemModel,
            holder: StockPhotoItemHolder,
            itemView: android.view.View,
            position: Int,
        ) {
            // A null callback drops the tap.
            controller.callback?.invoke(item)
        }
    }
}
