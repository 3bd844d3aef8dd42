package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stock-photo tab of the insert-layer menu. Its view models live in its own store or in the
 * hosting activity's (see FragmentOrActivityProvider).
 */
class StockLayerFragment : Fragment() {
    /** The tab's own view model. */
    val viewModel: StockLayerViewModel by viewModel(ownerProducer = { FragmentOrActivityProvider(this, 1)() as ViewModelStoreOwner })

    /** The hosting editor's view model, shared with the other tabs. */
    val editorViewModel: StockLayerViewModel by viewModel(ownerProducer = { FragmentOrActivityProvider(this, 0)() as ViewModelStoreOwner })

    val collectionController = StockCollectionController()

    val photoController = StockPhotoController()

    /** Whether the photos show, else the collections. */
    var showingPhotos = false
        private set

    fun showCollections() {
        showingPhotos = false
    }

    fun showPhotos() {
        showingPhotos = true
    }
}
