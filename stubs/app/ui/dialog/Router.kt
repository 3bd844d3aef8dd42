package app.ui.dialog

import android.content.Context
import android.view.Window
import android.widget.FrameLayout

/**
 * Stands in for Compose UI's internal dialog layout (a library internal that R8 merged into the
 * project): the view that fills a dialog's window and remembers how that window was laid out.
 */
class Router(context: Context, val window: Window) : FrameLayout(context) {
    var usePlatformDefaultWidth = false
    var decorFitsSystemWindows = false
    var hasCalledSetLayout = false
}
