package ixvelio.app.remove.screen.editor.customview

/** A sticker as the editor's menus pass it on. */
typealias StickerItem = ixvelio.app.remove.screen.editor.stickers.pager.StickerItem
