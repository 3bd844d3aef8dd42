package ixvelio.app.remove.screen.editor.stickers

import ixvelio.app.remove.screen.editor.stickers.pager.StickerPageItem

/** One tab of the sticker menu: its stickers and the address of its icon. */
data class StickerTabItem(val stickers: List<StickerPageItem>, val iconUrl: String?)
