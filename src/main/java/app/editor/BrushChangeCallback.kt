package app.editor

import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import videoenhance.VideoObserver

/**
 * A screen's answer to a change of one of its controls, chosen by [kind]: 12 the video enhancer's
 * quality badge, which shows the enhanced video while selected and the original otherwise; 17 the
 * mask editor's brush.
 */
class BrushChangeCallback(
    val target: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                val activity = target as VideoEnhancerActivity
                activity.viewModel.showingResult.value = activity.binding.qualityIcon.isSelected
                VideoObserver(activity, 1).invoke(activity.viewModel.taskState.value)
            }
            // The mask editor: a stroke changed the history its undo and redo buttons show.
            17 -> (target as EditMaskActivity).updateUndoRedoButtons()
        }
    }
}
