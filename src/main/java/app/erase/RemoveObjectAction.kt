package app.erase

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

/**
 * A button of the remove-object screen's revert dialog, by kind: 3 reverts (every erase is undone
 * and the strokes are cleared), 4 keeps editing.
 */
internal class RemoveObjectAction(
    private val activity: RemoveObjectActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 3) {
            activity.viewModel.revert()
            activity.binding.padView.clearBrushActions()
        }
        return Unit
    }
}
