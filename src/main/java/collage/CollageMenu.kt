package collage

import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * The tabs of the collage's main menu, in the order they are shown; each shows its own menu.
 */
enum class CollageMenu(@StringRes val labelRes: Int) {
    LAYOUT(R.string.collage_menu_layout),
    BORDER(R.string.collage_border),
    BACKGROUND(R.string.collage_menu_background),
    ADJUST(R.string.collage_menu_adjust),
    FILTERS(R.string.collage_menu_filters),
}
