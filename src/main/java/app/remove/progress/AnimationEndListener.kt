/*
 * Runs one of two cleanups when an animation ends, chosen by kind: kind 0 removes a
 * TrackedAction's snack message view from its root view, and any other kind calls showPanel(false)
 * on a RemoveBackgroundMainEditorFragment.
 */
package app.remove.progress

import android.view.animation.Animation
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Animation listener shared by several screens; only the end callback does work.
class AnimationEndListener(
    val target: Any,
    val kind: Int,
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> {
                // Kind 0 needs target to be a TrackedAction; any other type throws
                // ClassCastException when the animation ends.
                val action = target as TrackedAction
                val viewGroup = action.rootView
                viewGroup.removeView(action.snackMessageView)
            }
            else -> {
                (target as RemoveBackgroundMainEditorFragment).showPanel(false)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
