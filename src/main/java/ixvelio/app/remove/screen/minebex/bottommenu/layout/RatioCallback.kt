package ixvelio.app.remove.screen.minebex.bottommenu.layout

/**
 * Told by [MineBexRatioEpoxyController] which ratio cell was tapped.
 */
interface RatioCallback {

    fun onRatioItemSelected(ratioItem: MineBexRatioItem)
}
