package ixvelio.app.remove.network.model

/** The editor's sticker config: its tabs, each with its icon and stickers. */
data class EditorSticker(val stickerTab: List<StickerTab>? = null) {
    data class StickerTab(val iconUrl: String? = null, val stickers: List<String> = emptyList())
}
