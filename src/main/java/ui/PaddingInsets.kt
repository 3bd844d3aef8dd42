package ui

import android.view.View
import insets.applyInsetPadding
import insets.setupEdgeToEdge

/** Pads the top of [view] by the status bar. */
fun initInsetsOfPaddingView(view: View) = view.setupEdgeToEdge()

/** Pads the bottom of [view] by the navigation bar plus [extra] px. */
fun initBottomInsetsOfPaddingView(view: View, extra: Float) = view.applyInsetPadding(extra)
