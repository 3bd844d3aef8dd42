package collagemenu

import ixvelio.app.remove.R

/** The tabs of the collage bottom menu, in their order, each with its label; each opens its own submenu. */
enum class MineBexTab(val labelRes: Int) {
    LAYOUT(R.string.collage_tab_layout),
    BORDER(R.string.collage_border),
    BACKGROUND(R.string.collage_tab_background),
    ADJUST(R.string.collage_tab_adjust),
    FILTERS(R.string.collage_tab_filter),
}
