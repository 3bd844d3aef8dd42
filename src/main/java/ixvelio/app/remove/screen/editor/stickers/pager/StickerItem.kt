package ixvelio.app.remove.screen.editor.stickers.pager

/** A sticker as the sticker menu and the editor pass it on: the same as a page's sticker. */
typealias StickerItem = StickerPageItem
