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

    /** The sticker pages. */
    val binding: StickerMenuBinding = StickerMenuBinding(androidx.viewpager2.widget.ViewPager2(context)).also { addView(it.pager) }

    /** A page per sticker tab; a tapped sticker goes to the listener (MultiActionLambda kind 12). */
    val adapter = ixvelio.app.remove.screen.editor.stickers.pager.StickerPagerAdapter().also {
        it.onItemClick = { sticker -> removebg.MultiActionLambda(this, 12)(sticker) }
        binding.pager.adapter = it
    }

    /** Shows the stickers of [tabs], a page each. */
    fun setTabs(tabs: List<StickerTabItem>) {
        adapter.tabs = tabs
    }

    /** Told when the shown sticker page changes. */
    var pageCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback =
        object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {}
}

/** The sticker menu's views. */
class StickerMenuBinding(val pager: androidx.viewpager2.widget.ViewPager2)
