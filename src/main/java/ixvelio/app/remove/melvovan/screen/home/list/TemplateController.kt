package ixvelio.app.remove.melvovan.screen.home.list

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.ItemsChangeObserver

/**
 * The template list: one row per item; a tap hands its template to callback, and the last row asks
 * loadMoreCallback for the next page when it is bound.
 */
class TemplateController : EpoxyController() {

    var callback: ((Template) -> Unit)? = null

    var loadMoreCallback: (() -> Unit)? = null

    var items: List<TemplateItem> by ItemsChangeObserver<List<TemplateItem>>(this)

    public override fun buildModels() {
        items.forEachIndexed { index, it ->
            add(
                TemplateListItemModel().apply {
                    id(it.category, it.template.id)
                    assignedAttributes.set(0)
                    item = it.template
                    assignedAttributes.set(1)
                    gridCol = it.section
                    clickListener = View.OnClickListener { _ -> callback?.invoke(it.template) }
                    loadMore = loadMoreCallback.takeIf { index == items.lastIndex }
                }
            )
        }
    }
}
