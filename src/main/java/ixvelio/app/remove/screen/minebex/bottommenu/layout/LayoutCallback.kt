package ixvelio.app.remove.screen.minebex.bottommenu.layout

import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Told by [MineBexLayoutEpoxyController] which template cell was tapped.
 */
interface LayoutCallback {

    fun onTemplateSelected(template: Template)
}
