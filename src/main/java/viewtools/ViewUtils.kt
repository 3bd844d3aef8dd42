package viewtools

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    /** Runs [action] on [view]'s thread after [delayMillis]. */
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }

    /** Pads [view]'s top by the status bar's height, on top of its own padding. */
    fun applyTopInset(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /** Pads [view]'s bottom by the navigation bar's height plus [extraDp]. */
    fun applyBottomInset(view: View, extraDp: Float) {
        val extra = (extraDp * view.resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = extra + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }

    /** Whether the item at [position] of [recycler] is wholly on screen. */
    fun isPositionVisible(recycler: RecyclerView, position: Int): Boolean {
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return false
        return position in layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()
    }

    /** Keeps [toolbar] below the status bar. */
    fun setupToolbar(toolbar: View) = applyTopInset(toolbar)

    /** Keeps [layout] above the navigation bar, [extraDp] higher. */
    fun styleLayout(layout: View, extraDp: Float) = applyBottomInset(layout, extraDp)
}
