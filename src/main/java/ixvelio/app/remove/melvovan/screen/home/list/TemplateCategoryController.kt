package ixvelio.app.remove.melvovan.screen.home.list

import category.CategoryEpoxyModel
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import kotlin.properties.Delegates

/**
 * The category chips above the template list: one per category, the selected one marked; a tap
 * hands the category and its position to callback.
 */
class TemplateCategoryController : EpoxyController() {

    var callback: ((MelvoVanHomeTemplateCategory, Int) -> Unit)? = null

    var items: List<MelvoVanHomeTemplateCategory> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var selectedItem: MelvoVanHomeTemplateCategory? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEachIndexed { position, category ->
            CategoryEpoxyModel()
                .id(category.id)
                .title(category.categoryName.orEmpty())
                .selected(category == selectedItem)
                .onClick { _, _, _, _ -> callback?.invoke(category, position) }
                .addTo(this)
        }
    }
}
