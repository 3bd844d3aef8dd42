/*
 * Builds one category model per entry of items, keyed by the entry's id, with its title (empty
 * when null), thumbnail and whether it equals selectedItem. A click reports the entry through
 * callback and then selects it.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import category.CategoryEpoxyModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class CollectionCategoryEpoxyController :
    BaseListEpoxyController<ImageGraphicCategory>() {

    private fun ImageGraphicCategory.handleClickListener(position: Int) {
        // Tapping the category that is already selected returns here, so callback fires once per
        // change of selection, not once per tap.
        if (selectedItem == this) return

        callback?.invoke(this, position)
        selectedItem = this
    }

    override fun buildModels() {
        items.forEachIndexed { position, imageGraphicCategory ->
            val name = imageGraphicCategory.title.orEmpty()

            val epoxyModel = CategoryEpoxyModel().apply {
                id(imageGraphicCategory.id)
                title(name)
                thumbnailPath(imageGraphicCategory.thumbnailPath)
                selected(selectedItem == imageGraphicCategory)
                onClick { _, _, _, _ ->
                    imageGraphicCategory.handleClickListener(position)
                }
            }
            add(epoxyModel)
        }
    }
}
