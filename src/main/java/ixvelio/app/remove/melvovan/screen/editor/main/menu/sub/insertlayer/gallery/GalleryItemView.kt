package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.GalleryItemBinding
import ixvelio.app.remove.R

class GalleryItemView(context: Context) : FrameLayout(context, null) {

    val binding = GalleryItemBinding.inflate(LayoutInflater.from(context), this)

    var title: String = ""

    var clickListener: OnClickListener? = null

    init {
        // title, clickListener and itemSelected are plain fields; GalleryItemModel shows them on
        // the view when it binds.
        setBackgroundResource(R.drawable.background_collection)
    }

    var itemSelected = false
}
