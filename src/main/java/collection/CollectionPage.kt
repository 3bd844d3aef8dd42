package collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import app.editor.DependencyProvider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController

/** A page of the insert-layer collections: the collections of one category, two a row. */
class CollectionPage : Fragment() {
    val controllerLazy: Lazy<Any?> = lazy(DependencyProvider(17))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val controller = (controllerLazy.value as CollectionEpoxyController).apply { spanCount = 2 }
        return EpoxyRecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = controller.spanSizeLookup }
            setController(controller)
        }
    }
}
