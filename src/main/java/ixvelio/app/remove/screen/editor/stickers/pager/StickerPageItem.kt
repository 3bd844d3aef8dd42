package ixvelio.app.remove.screen.editor.stickers.pager

/** One sticker of a sticker tab's page, by the address of its image. */
data class StickerPageItem(val url: String)
