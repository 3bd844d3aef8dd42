package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.screen.editor.stickers.pager.StickerItem

/** Told of the sticker picked in the sticker menu. */
interface StickerMenuListener {
    fun onStickerSelected(sticker: StickerItem)
}
