package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.network.model.LUTItem

/** Told of the LUT filter picked in the editor's menu, or of the pick being cleared. */
interface LutSelectionListener {
    fun onItemSelected(item: LUTItem)

    fun onCleared()
}
