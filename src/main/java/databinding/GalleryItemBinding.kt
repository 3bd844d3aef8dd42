package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * The view binding of layout gallery_item (a merge layout), written by hand since no ViewBinding
 * classes are generated here.
 */
class GalleryItemBinding private constructor(
    val root: ViewGroup,
    val tvTitle: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GalleryItemBinding {
            inflater.inflate(R.layout.gallery_item, parent)
            return GalleryItemBinding(parent, ViewCompat.requireViewById(parent, R.id.tv_title))
        }
    }
}
