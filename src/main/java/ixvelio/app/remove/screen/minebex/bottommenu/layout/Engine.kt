package ixvelio.app.remove.screen.minebex.bottommenu.layout

import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Callbacks of [LayoutMenuView]: a template or a ratio was picked, or the templates should be
 * loaded again.
 */
interface Engine {

    fun onTemplateSelected(template: Template)

    fun onRatioSelected(ratioItem: MineBexRatioItem)

    fun onTryAgain()
}
