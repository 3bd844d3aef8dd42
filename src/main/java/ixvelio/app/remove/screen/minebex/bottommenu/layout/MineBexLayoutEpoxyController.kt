/*
 * Turns a list of templates into Epoxy models, one per template, each carrying the current
 * direction and whether it equals selectedTemplate. All four properties go through
 * LayoutControllerDelegate, so setting any of them, even callbacks, requests a rebuild. templates
 * starts empty, direction starts square, and the rest start null.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template

class MineBexLayoutEpoxyController : EpoxyController() {

    var templates: List<Template> by LayoutControllerDelegate<List<Template>>(this, 0)

    var selectedTemplate: Template? by LayoutControllerDelegate<Template?>(this, 1, false)

    var direction: ShapeDirection by LayoutControllerDelegate<ShapeDirection>(this, 2)

    var callbacks: LayoutCallback? by LayoutControllerDelegate<LayoutCallback?>(this, 3, false)

    override fun buildModels() {
        templates.forEach { template ->
            TemplateItemViewModel_()
                .id(template.id)
                .template(template)
                .direction(direction)
                .itemSelected(template == selectedTemplate)
                .clickListener { _ ->
                    callbacks?.onTemplateSelected(template)
                }
                .addTo(this)
        }
    }

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun onLayoutClick(controller: MineBexLayoutEpoxyController, item: Template, view: android.view.View) {
            controller.callbacks?.onTemplateSelected(item)
        }
    }
}
