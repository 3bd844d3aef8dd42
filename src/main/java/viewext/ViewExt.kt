package viewext

import android.view.View
import viewtools.ViewUtils

/** Pads the view's top by the status bar's height. */
fun View.applyTopInset() = ViewUtils.applyTopInset(this)

/** Pads the view's bottom by the navigation bar's height plus [extraDp]. */
fun View.applyBottomInset(extraDp: Float) = ViewUtils.applyBottomInset(this, extraDp)
