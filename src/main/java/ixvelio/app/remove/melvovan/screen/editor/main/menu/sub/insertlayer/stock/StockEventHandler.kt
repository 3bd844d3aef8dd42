/*
 * One function object handles the event chosen by the integer invoke and casts p1 to the type that
 * event carries: 0 an Editable, 1 a keyword String, 2 and 3 collection and photo lists, 4 no
 * payload, 5 an InsertLayerTab, 6 a StockCollectionItem and any other code a StockPhotoItem. Each
 * branch routes its value to the fragment's show methods, its view model, or a controller's items,
 * whose assignment rebuilds that grid. A p1 of the wrong type fails the cast.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import Rf.QzT.JnHfU
import android.text.Editable
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

class StockEventHandler(val fragment: StockLayerFragment, val invoke: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(invoke) {
            // Null or blank text switches back to collections; any other text does nothing here.
            0 -> {
                (p1 as Editable?)?.takeIf { it.isNotBlank() } ?: {
                    fragment.showCollections()
                }()
            }
            // Blank keywords are ignored. Any other keyword shows photos, but a search runs only
            // when the keyword differs from currentQuery, so submitting the current query again
            // just shows the photos.
            1 -> {
                (p1 as String).takeIf { it.isNotBlank() }?.let {
                    fragment.showPhotos()
                    // Only process new keyword
                    if (it == fragment.viewModel.currentQuery) {
                        // Do nothing
                    }
                    else {
                        // Perform searching photos
                        fragment.viewModel.searchPhotos(it)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                p1 as List<StockCollectionItem>
                fragment.collectionController.items = p1
            }
            // An empty list is skipped, so the previous photos stay in the grid.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                p1 as List<StockPhotoItem>
                if (p1.isNotEmpty()) {
                    fragment.photoController.items = p1
                }
            }
            4 -> {
                fragment.showCollections()
            }
            5 -> {
                // Collections load only when p1 is the STOCK tab and they have not been loaded
                // yet; any other tab, or a later selection, does nothing.
                fragment.takeIf { p1 == InsertLayerTab.STOCK }?.viewModel?.takeIf { !it.collectionsLoaded }?.loadCollections()
            }
            // A null title is stored as an empty string. The same currentQuery is checked against
            // keywords in case 1, so tapping the collection loaded last only shows its photos
            // without loading again.
            6 -> {
                p1 as StockCollectionItem
                fragment.editorViewModel.stockCollectionTitle.value = p1.title.orEmpty()
                fragment.showPhotos()
                // Only process a new collection
                if (p1.id == fragment.viewModel.currentQuery) {
                    // Do nothing
                } else {
                    // Load the photos of the collection
                    fragment.viewModel.loadCollectionPhotos(p1.id)
                }
            }
            else -> {
                p1 as StockPhotoItem
                // The tapped photo is handed to the editor view model through selectedStockPhoto.
                fragment.editorViewModel.selectedStockPhoto.post(p1)
                // The url parameters are built but not used further
                mapOf("url" to (p1.url ?: JnHfU.VlfnXOYMgF))
            }
        }
    }
}
