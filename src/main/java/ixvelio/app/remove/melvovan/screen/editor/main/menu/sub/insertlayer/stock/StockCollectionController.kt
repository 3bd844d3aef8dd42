/*
 * An Epoxy controller that turns the items list into one collection model per item and reports a
 * tap on an item to callback. A build happens when items is assigned, through ItemsChangeObserver,
 * so callers replace the list to refresh the grid.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionController : EpoxyController() {

    /**
     * Null means taps are ignored. It is read at tap time, so it can be set after the models are
     * built.
     */
    var callback: ((StockCollectionItem) -> Unit)? = null

    var items: List<StockCollectionItem> by ItemsChangeObserver<List<StockCollectionItem>>(this)

    public override fun buildModels() {
        items.forEach {
            // Each model's span is totalSpanCount divided by the controller's spanCount, for
            // example 4 / 2 = 2. The override takes precedence over the model's own getSpanSize,
            // which returns totalSpanCount.
            add(
                StockCollectionItemModel()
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
        /** A collection's click (EpoxyClickDispatcher kind 7), told to the callback. */
        @JvmStatic
        fun onItemClick(
            controller: StockCollectionController,
            item: StockCollectionItem,
            model: StockCollectionItemModel,
            view: StockCollectionItemView,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.callback?.invoke(item)
        }
    }
}
