package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stock-photo tab of the insert-layer menu: a search field over the collections, or over the
 * photos of a search or a collection. Its events go through StockEventHandler, by its codes. Its
 * view models live in its own store or in the hosting activity's (see FragmentOrActivityProvider).
 */
class StockLayerFragment : Fragment() {
    /** The tab's own view model. */
    val viewModel: StockLayerViewModel by viewModel(ownerProducer = { FragmentOrActivityProvider(this, 1)() as ViewModelStoreOwner })

    /** The hosting editor's view model, shared with the other tabs. */
    val editorViewModel: StockLayerViewModel by viewModel(ownerProducer = { FragmentOrActivityProvider(this, 0)() as ViewModelStoreOwner })

    val collectionController = StockCollectionController().apply { spanCount = 2 }

    val photoController = StockPhotoController().apply { spanCount = 3 }

    lateinit var search: EditText
    lateinit var collectionList: RecyclerView
    lateinit var photoList: RecyclerView

    /** Whether the photos show, else the collections. */
    var showingPhotos = false
        private set

    /** While the photos show, back goes to the collections. */
    private val back = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = StockEventHandler(this@StockLayerFragment, 4)(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        search = EditText(inflater.context).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        collectionList = grid(collectionController)
        photoList = grid(photoController)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(collectionList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(photoList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun grid(controller: EpoxyController) = RecyclerView(requireContext()).apply {
        layoutManager = GridLayoutManager(context, controller.spanCount).apply { spanSizeLookup = controller.spanSizeLookup }
        adapter = controller.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        search.doAfterTextChanged(StockEventHandler(this, 0))
        search.setOnEditorActionListener { field, _, _ ->
            StockEventHandler(this, 1)(field.text.toString())
            true
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        collectionController.callback = StockEventHandler(this, 6)
        photoController.callback = StockEventHandler(this, 7)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.collections.collect { StockEventHandler(this@StockLayerFragment, 2)(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.photos.collect { StockEventHandler(this@StockLayerFragment, 3)(it) } }
        showCollections()
    }

    fun showCollections() {
        showingPhotos = false
        back.isEnabled = false
        collectionList.isVisible = true
        photoList.isVisible = false
    }

    fun showPhotos() {
        showingPhotos = true
        back.isEnabled = true
        collectionList.isVisible = false
        photoList.isVisible = true
    }
}
