package ixvelio.app.remove.screen.editor.stickers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.screen.editor.customview.StickerMenuListener
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItem

/** The editor's sticker menu; a picked sticker goes to its listener. */
class StickerMenuView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var listener: StickerMenuListener? = null

    companion object {
        /** A tap on no sticker does nothing. */
        fun onStickerClicked(view: StickerMenuView, item: StickerItem?) {
            if (item != null) view.listener?.onStickerSelected(item)
        }
    }
}
