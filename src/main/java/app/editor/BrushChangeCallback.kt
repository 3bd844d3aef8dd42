package app.editor

import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import videoenhance.VideoObserver

/**
 * A screen's answer to an option switch, chosen by [kind]: 12 the video enhancer shows the
 * enhanced video (true) or the original.
 */
class BrushChangeCallback(
    val target: Any,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        when (kind) {
            12 -> {
                val activity = target as VideoEnhancerActivity
                activity.viewModel.showingResult.value = selected
                VideoObserver(activity, 1).invoke(activity.viewModel.taskState.value)
            }
        }
    }
}
