package ixvelio.app.remove.screen.editor.stickers.pager

/** The pages of the sticker menu; a tapped sticker goes to onItemClick (MultiActionLambda kind 13). */
class StickerPagerAdapter {
    var onItemClick: ((StickerItem) -> Unit)? = null
}
