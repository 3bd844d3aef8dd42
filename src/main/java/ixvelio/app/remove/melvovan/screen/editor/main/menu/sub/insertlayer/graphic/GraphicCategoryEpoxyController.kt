package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import category.CategoryEpoxyModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/** The graphic categories of the insert-layer menu: one chip each, the selected one marked. */
class GraphicCategoryEpoxyController : BaseListEpoxyController<ImageGraphicCategory>() {

    override fun buildModels() {
        items.forEachIndexed { position, category ->
            add(CategoryEpoxyModel().apply {
                id(category.id)
                title(category.title.orEmpty())
                thumbnailPath(category.thumbnailPath)
                selected(selectedItem == category)
                onClick { _, _, _, _ ->
                    // A tap on the selected category changes nothing.
                    if (selectedItem != category) {
                        callback?.invoke(category, position)
                        selectedItem = category
                    }
                }
            })
        }
    }
}
