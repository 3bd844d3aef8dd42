/*
 * Slides a bar across a ProgressView on each animator frame: the bar is percent of the view's
 * width wide, and its left edge moves with the animated fraction.
 */
package app.remove.progress

import android.animation.ValueAnimator
import ixvelio.app.remove.customview.ProgressView

class ProgressAnimatorListener(
    val progressView: ProgressView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressView.fraction = animation.animatedValue as Float

        val progressWidth =
            (progressView.percent.toFloat() * progressView.width / 100f)
        // The bar moves only within the width left over beside it, so it ends flush right: width
        // 200 and percent 25 give a 50-wide bar, and fraction 0.5 puts its left edge at (200 - 50)
        // * 0.5 = 75.
        val start = (progressView.width - progressWidth) * progressView.fraction

        progressView.rect[start, 0f, start + progressWidth] =
            progressView.height.toFloat()

        progressView.invalidate()
    }
}
