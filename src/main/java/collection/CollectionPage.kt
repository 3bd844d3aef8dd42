/*
 * Builds the collection tab in code as a vertical stack: a horizontal row of categories above a
 * two-column grid of collections. Both lists are driven by Epoxy controllers that
 * DependencyProvider supplies. A tapped category is written into a view model scoped to the
 * activity, not to this fragment.
 */
package collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import app.editor.DependencyProvider
import filter.FilterViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The insert-layer collection tab: its categories (DependencyProvider kind 16), a picked one going to
 * the editor's FilterViewModel, whose picture becomes a layer; under them the collections, two a row.
 */
class CollectionPage : Fragment() {
    /**
     * This is kept as Lazy<Any?> and cast where it is used. The controller is built the first time
     * the view is created and is then kept for the fragment's whole life.
     */
    val controllerLazy: Lazy<Any?> = lazy(DependencyProvider(17))

    @Suppress("UNCHECKED_CAST")
    val categoryController by lazy { DependencyProvider(16)() as BaseListEpoxyController<ImageGraphicCategory> }

    /**
     * Because ownerProducer is the activity, this fragment shares one FilterViewModel instance
     * with anything else in that activity that uses it.
     */
    private val editorViewModel: FilterViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val controller = (controllerLazy.value as CollectionEpoxyController).apply { spanCount = 2 }
        // The callback is set again on each view creation. Its second argument is ignored.
        categoryController.callback = { category, _ -> editorViewModel.selectedGraphic.value = category }
        val categories = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryController.adapter
        }
        val collections = EpoxyRecyclerView(requireContext()).apply {
            // Span sizes come from the controller, so an item can take both columns. The grid and
            // the controller's spanCount must both stay at 2.
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = controller.spanSizeLookup }
            setController(controller)
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(categories)
            addView(collections)
        }
    }
}
