/*
 * Slides a view between its resting place and a hidden offset along one axis, both taken from a
 * PanelPosition. If the view is already laid out, the constructor parks it hidden right away.
 * Otherwise it defers that step to a kind-0 LayoutChangeListener that runs once. animateVisibility
 * then animates the translation to 0 to show the view, or to the hidden offset to hide it. Both
 * take 200 ms and use one DecelerateInterpolator shared by all instances.
 */
package app.remove.progress

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import events.EndCallback
import shared.PairTaskRunnable
import shared.TaskRunnable
import shared.UnknownResultException

class ViewPositionAnimator(
    val view: View,
    val viewPosition: PanelPosition,
) {
    /**
     * Set when a hide starts and cleared when a show starts, so a show can interrupt a hide that
     * is still running while the view still reports VISIBLE.
     */
    private var hiding = false

    init {
        if (view.isLaidOut && !view.isLayoutRequested) {
            val initialPosition = viewPosition.hiddenTranslation(view)
            applyTranslation(this, view, viewPosition.axis, initialPosition)
            view.visibility = 8
        } else {
            view.addOnLayoutChangeListener(
                LayoutChangeListener(this, 0)
            )
        }
    }

    fun animateVisibility(callback: EndCallback?, visible: Boolean) {
        val view = this.view
        val viewPosition = this.viewPosition
        if (visible) {
            // A show on a view that is visible and not hiding does nothing, and a hide on a view
            // that is not visible does nothing, so repeated calls do not restart the animation.
            if (view.visibility != View.VISIBLE || hiding) {
                hiding = false
                // Cancelling the running hide stops its end action from firing after the view has
                // been shown again.
                view.animate().cancel()
                view.visibility = View.VISIBLE
                animateAxisTranslation(view.animate(), viewPosition.axis, 0.0f)
                    .setDuration(200L)
                    .setInterpolator(interpolator)
                    .withEndAction(TaskRunnable(callback, 16))
            }
        } else if (view.visibility == View.VISIBLE) {
            hiding = true
            animateAxisTranslation(view.animate(), viewPosition.axis, viewPosition.hiddenTranslation(view))
                .setDuration(200L)
                .setInterpolator(interpolator)
                .withEndAction(PairTaskRunnable(16, this, callback))
        }
    }

    companion object {
        fun applyTranslation(animator: ViewPositionAnimator, view: View, axis: TranslationAxis, f0: Float) {
            // Axis ordinals 0, 1 and 2 map to X, Y and Z; any other ordinal throws
            // UnknownResultException.
            when (axis.ordinal) {
                0 -> view.translationX = f0
                1 -> view.translationY = f0
                2 -> view.translationZ = f0
                else -> throw UnknownResultException(false, 5)
            }
        }

        fun animateAxisTranslation(
            viewPropertyAnimator: ViewPropertyAnimator,
            axis: TranslationAxis,
            translation: Float
        ): ViewPropertyAnimator = when (axis.ordinal) {
            0 -> viewPropertyAnimator.translationX(translation)
            1 -> viewPropertyAnimator.translationY(translation)
            2 -> viewPropertyAnimator.translationZ(translation)
            else -> throw UnknownResultException(false, 5)
        }

        val interpolator = DecelerateInterpolator()
    }

    /** [animateVisibility] with its arguments named as the subscription panel (DelayedDismissTask) passes them. */
    fun animateVisibility(isVisible: Boolean, animate: EndCallback?) = animateVisibility(animate, isVisible)
}
