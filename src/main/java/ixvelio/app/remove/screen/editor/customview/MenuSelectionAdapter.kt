/*
 * Routes filter choices from the menu's selection listeners to the EditorMenuView callbacks: a
 * picked LUTItem is applied, clearing applies null, and nothing runs while callbacks is null.
 */
package ixvelio.app.remove.screen.editor.customview

import lutfilter.ItemSelectionListener
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.stickers.StickerPickListener

class MenuSelectionAdapter(
    private val menuView: EditorMenuView,
) : LutSelectionListener, ItemSelectionListener, StickerPickListener {
    override fun onItemSelected(item: LUTItem) {
        menuView.callbacks?.applyFilter(item)
    }

    override fun onCleared() {
        menuView.callbacks?.applyFilter(null)
    }
}
