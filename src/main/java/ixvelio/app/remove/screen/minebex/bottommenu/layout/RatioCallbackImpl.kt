package ixvelio.app.remove.screen.minebex.bottommenu.layout

/**
 * Passes a tapped ratio on to the callbacks the menu holds at that moment.
 */
class RatioCallbackImpl(private val menu: LayoutMenuView) : RatioCallback {

    override fun onRatioItemSelected(ratioItem: MineBexRatioItem) {
        menu.callbacks?.onRatioSelected(ratioItem)
    }
}
