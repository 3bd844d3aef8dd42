/*
 * Turns the ratio entries into Epoxy models keyed by name and marks the one identical to
 * selectedItem. Every property write requests a rebuild through RatioControllerDelegate, starting
 * from an empty list and a null selection and callback.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import com.airbnb.epoxy.EpoxyController

class MineBexRatioEpoxyController : EpoxyController() {

    var items: List<MineBexRatioItem> by RatioControllerDelegate<List<MineBexRatioItem>>(this)

    var selectedItem: MineBexRatioItem? by RatioControllerDelegate<MineBexRatioItem?>(this, 1)

    var callback: RatioCallback? by RatioControllerDelegate<RatioCallback?>(this, 2)

    override fun buildModels() {
        items.forEach { ratioItem ->
            RatioItemViewModel_()
                .id(ratioItem.name)
                .ratioItem(ratioItem)
                .itemSelected(selectedItem === ratioItem)
                .clickListener { _ ->
                    callback?.onRatioItemSelected(ratioItem)
                }
                .addTo(this)
        }
    }

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun onRatioClick(controller: MineBexRatioEpoxyController, item: MineBexRatioItem, view: android.view.View) {
            controller.callback?.onRatioItemSelected(item)
        }
    }
}
