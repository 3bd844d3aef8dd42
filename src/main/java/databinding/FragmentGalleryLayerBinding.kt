/*
 * Inflates the gallery layer fragment and binds its album list, image list, permission layout and
 * settings button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.R

/**
 * The view binding of layout fragment_gallery_layer, written by hand since no ViewBinding classes
 * are generated here.
 */
class FragmentGalleryLayerBinding private constructor(
    val root: View,
    val rvAlbum: RecyclerView,
    val rvImage: RecyclerView,
    val layoutPermission: View,
    val btnSetting: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGalleryLayerBinding {
            // With attachToParent true, inflate returns parent rather than the new layout, so root
            // becomes parent and the lookups below search all of parent. With false and a non-null
            // parent, the new view only takes parent's layout params.
            val root = inflater.inflate(R.layout.fragment_gallery_layer, parent, attachToParent)
            // Each lookup throws IllegalArgumentException if its id is missing.
            return FragmentGalleryLayerBinding(
                root,
                ViewCompat.requireViewById(root, R.id.rv_album),
                ViewCompat.requireViewById(root, R.id.rv_image),
                ViewCompat.requireViewById(root, R.id.layout_permission),
                ViewCompat.requireViewById(root, R.id.btn_setting),
            )
        }
    }
}
