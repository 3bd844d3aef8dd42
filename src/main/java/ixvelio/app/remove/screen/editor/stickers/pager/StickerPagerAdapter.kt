/*
 * Supplies ViewPager2 with one page per sticker tab. Each bind clears a horizontal row and adds an
 * ImageView per sticker, loaded from its url with Coil. Each image's click builds a
 * MultiActionLambda on this adapter with the sticker. Assigning tabs rebinds every page.
 */
package ixvelio.app.remove.screen.editor.stickers.pager

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import removebg.MultiActionLambda

/** The pages of the sticker menu, one row of stickers per tab; a tapped sticker goes to onItemClick (MultiActionLambda kind 13). */
class StickerPagerAdapter : RecyclerView.Adapter<StickerPagerAdapter.Page>() {
    var onItemClick: ((StickerItem) -> Unit)? = null

    var tabs: List<StickerTabItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Page(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Page(LinearLayout(parent.context).apply {
        // ViewPager2 needs its pages to fill it, hence MATCH_PARENT both ways.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: Page, position: Int) {
        // A recycled page still holds the stickers of its last tab.
        holder.row.removeAllViews()
        // Width 0 with weight 1 splits the row evenly: four stickers get a quarter each.
        for (sticker in tabs[position].stickers) {
            holder.row.addView(ImageView(holder.row.context).apply {
                load(sticker.url)
                setOnClickListener { MultiActionLambda(this@StickerPagerAdapter, 13)(sticker) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
