package lutfilter

import ixvelio.app.remove.network.model.LUTItem

/** Told of the LUT filter picked in the filter menu, or of the pick being cleared. */
interface ItemSelectionListener {
    fun onItemSelected(item: LUTItem)

    fun onCleared()
}
