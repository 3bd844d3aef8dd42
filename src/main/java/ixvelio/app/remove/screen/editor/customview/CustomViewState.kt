package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.screen.editor.stickers.pager.StickerItem

/** What is drawn over the editor's image: the stickers and the texts placed on it, in order. */
data class CustomViewState(val stickers: List<StickerItem> = emptyList(), val texts: List<String> = emptyList())
