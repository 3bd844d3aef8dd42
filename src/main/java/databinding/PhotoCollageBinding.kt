/*
 * Inflates the collage screen and binds its top bar, preset banner, canvas, frame guide, bottom
 * frame and the main, sub, adjust and filter menus. The field names differ from the
 * collage-prefixed ids, so the argument order in inflate is all that links each id to its field.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.customview.PreviewTopBar
import ixvelio.app.remove.screen.editor.customview.ProPresetBannerView
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

/**
 * View binding of layout photo_collage (the collage screen), written by hand in the place of the
 * generated one. Fields hold the names that MineBexActivity reads.
 */
class PhotoCollageBinding private constructor(
    val root: ConstraintLayout,
    val topAppBar: PreviewTopBar,
    val proPresetBanner: ProPresetBannerView,
    val canvasView: MineBexCanvasView,
    val stub: LinearLayout,
    val frameLayout: FrameLayout,
    val mainMenu: MineBexMainMenuView,
    val subMenu: MineBexSubMenuView,
    val adjustSubMenu: CollageAdjustSubMenuView,
    val filterSubMenu: CollageFilterSubMenuView,
) {
    companion object {
        /**
         * JvmStatic lets Java code call PhotoCollageBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoCollageBinding {
            // The cast throws unless the layout's root element is a ConstraintLayout. With no
            // parent, the root's layout_ attributes wait until it is attached.
            val root = inflater.inflate(R.layout.photo_collage, null, false) as ConstraintLayout
            // stub is collageFrameGuide, a LinearLayout, and frameLayout is collageBottomFrame.
            // Each lookup throws IllegalArgumentException on a missing id, and throws
            // ClassCastException when the view is not the parameter's type.
            return PhotoCollageBinding(
                root,
                ViewCompat.requireViewById(root, R.id.collageTopAppBar),
                ViewCompat.requireViewById(root, R.id.collageProPresetBanner),
                ViewCompat.requireViewById(root, R.id.collageCanvasView),
                ViewCompat.requireViewById(root, R.id.collageFrameGuide),
                ViewCompat.requireViewById(root, R.id.collageBottomFrame),
                ViewCompat.requireViewById(root, R.id.collageMainMenu),
                ViewCompat.requireViewById(root, R.id.collageSubMenu),
                ViewCompat.requireViewById(root, R.id.collageAdjustSubMenu),
                ViewCompat.requireViewById(root, R.id.collageFilterSubMenu),
            )
        }
    }
}
