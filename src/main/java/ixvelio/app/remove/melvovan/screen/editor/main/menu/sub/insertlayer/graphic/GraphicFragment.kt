/*
 * Lists graphic categories in a horizontal row whose adapter comes from the controller the factory
 * builds. The row's callback writes the picked category into the editor view model's
 * selectedGraphic. No selection state is kept here; the view model holds the pick.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.EditorComponentFactory
import filter.FilterViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The insert-layer tab of graphics: the graphic categories (EditorComponentFactory kind 25); a
 * picked one goes to the editor's FilterViewModel, whose picture becomes a layer.
 */
class GraphicFragment : Fragment() {

    /**
     * Resolved from the hosting activity's store (owner kind 0), so every fragment of that
     * activity shares this instance; first access throws while the fragment is detached.
     */
    private val editorViewModel: FilterViewModel by viewModel(ownerProducer = { GraphicOwnerProvider(this, 0)() as ViewModelStoreOwner })

    @Suppress("UNCHECKED_CAST")
    val categoryController by lazy { EditorComponentFactory(25)() as BaseListEpoxyController<ImageGraphicCategory> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set on each view creation, replacing the earlier callback; the item's second argument is
        // ignored.
        categoryController.callback = { category, _ -> editorViewModel.selectedGraphic.value = category }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryController.adapter
        }
    }
}
