/*
 * Inflates the collage screen's bottom menu into a given parent and holds its tab strip and the
 * five menus the tabs switch between, so callers reach each view by field. The constructor is
 * private, so inflate is the only way to build one.
 */
package menubinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.border.BorderMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView
import tabs.LabelTabLayout

/**
 * View binding of layout photo_collage_main_menu, written by hand in the place of the generated
 * one: the tabs and the menu each tab shows.
 */
class PhotoCollageMainMenuBinding private constructor(
    val root: ViewGroup,
    val tabLayout: LabelTabLayout,
    val layoutMenu: LayoutMenuView,
    val borderMenu: BorderMenuView,
    val backgroundMenu: BackgroundMenuView,
    val adjustMenu: AdjustMenuView,
    val filterMenu: LutFilterMenuView,
) {
    companion object {
        /** Inflates the menu into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PhotoCollageMainMenuBinding {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated views
            // to parent, so parent serves as root and the ids below are looked up inside it.
            inflater.inflate(R.layout.photo_collage_main_menu, parent)
            // requireViewById throws when an id is missing, so a layout lacking any of these six
            // views fails here rather than later on a null.
            return PhotoCollageMainMenuBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.collageTabLayout),
                ViewCompat.requireViewById(parent, R.id.collageLayoutMenu),
                ViewCompat.requireViewById(parent, R.id.collageBorderMenu),
                ViewCompat.requireViewById(parent, R.id.collageBackgroundMenu),
                ViewCompat.requireViewById(parent, R.id.collageAdjustMenu),
                ViewCompat.requireViewById(parent, R.id.collageFilterMenu),
            )
        }
    }
}
