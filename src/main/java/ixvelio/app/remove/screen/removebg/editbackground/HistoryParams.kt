/*
 * One history entry of the edit: chosen item, opacity, blur, object and background info, and an
 * optional selection.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import editor.EditorSelection
import model.ItemInfo

data class HistoryParams(
    val selectedItemId: Pair<*, *>?,
    val opacity: Float,
    val blur: Float,
    val objectInfo: ItemInfo?,
    val backgroundInfo: ItemInfo?,
    val selection: EditorSelection? = null
)
