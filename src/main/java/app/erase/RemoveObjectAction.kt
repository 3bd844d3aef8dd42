package app.erase

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

/**
 * A button of the remove-object screen's revert dialog, by kind: 4 (its confirm button) reverts
 * (every erase is undone and the strokes are cleared), 3 (discard) keeps editing.
 */
internal class RemoveObjectAction(
    private val activity: RemoveObjectActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 4) {
            activity.viewModel.revert()
            activity.binding.padView.clearBrushActions()
        }
        return Unit
    }
}
