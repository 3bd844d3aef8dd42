/*
 * Dispatches a click on a mask editor button by the kind fixed at construction: kind 0 hands the
 * editor's mask bitmap to a MultiActionLambda, kind 1 goes back through the back dispatcher, and
 * kind 2 undoes.
 */
package we

import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import android.view.View
import removebg.MultiActionLambda

/**
 * The mask editor's buttons: kind 0 done (the mask goes back to the caller), 1 back, 2 undo,
 * 3 redo.
 */
class EditMaskClickListener(
    private val activity: EditMaskActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val editor = activity.binding.editorView
        when (kind) {
            0 -> MultiActionLambda(activity, 22).invoke(editor.getMaskBitmap())
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                editor.undoAction()
                activity.updateUndoRedoButtons()
            }
            else -> {
                // Every kind other than 0, 1 or 2 redoes; after undo or redo, the undo and redo
                // buttons are refreshed.
                editor.redoAction()
                activity.updateUndoRedoButtons()
            }
        }
    }
}
