package app.ui.listeners

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView

/**
 * Waits for the next layout of [animationView], then (kind 2) plays the canvas's blink if it is
 * shown; it listens once.
 */
class LayoutChangeListener(
    private val animationView: LottieAnimationView,
    private val canvas: EditorCanvasView,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        if (kind == 2 && animationView.visibility == View.VISIBLE) {
            animationView.playAnimation()
            EditorCanvasView.onBlinkStarted(canvas)
        }
    }
}
