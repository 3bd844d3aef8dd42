package ixvelio.app.remove.screen.minebex.bottommenu.layout

import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Passes a tapped template on to the callbacks the menu holds at that moment.
 */
class LayoutCallbackImpl(private val menu: LayoutMenuView) : LayoutCallback {

    override fun onTemplateSelected(template: Template) {
        menu.callbacks?.onTemplateSelected(template)
    }
}
