package ixvelio.app.remove.melvovan.screen.home.category

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListItemModel
import kotlin.properties.Delegates

/**
 * The templates of one category (DispatchingAction kind 9 builds it); [isPremium] says whether
 * the category is for premium users. A tap hands the template to callback.
 */
class TemplateCategoryItemController(val isPremium: Boolean) : EpoxyController() {

    var callback: ((Template) -> Unit)? = null

    var items: List<Template> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    public override fun buildModels() {
        items.forEach {
            add(
                TemplateListItemModel().apply {
                    id(it.id)
                    assignedAttributes.set(0)
                    item = it
                    clickListener = View.OnClickListener { _ -> callback?.invoke(it) }
                }
            )
        }
    }
}
