/*
 * Handles the remove-background result screen's buttons, each instance bound to one action code.
 * Done and crop ask the editor view for a bitmap and continue in an EditorBitmapCallback; undo and
 * redo use the editor view's own history first and the view model's history only when the view has
 * nothing left. Each named action logs an analytics event, and any other code just goes back.
 */
package editor

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.os.Bundle
import android.view.View
import app.account.AppConfigProvider
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import app.util.unboxOrFalse

/**
 * Click listener for the remove-background result screen: edit background, crop, undo, redo,
 * and back for any other action id.
 */
class RemoveBgClickListener(
    private val fragment: RemoveBackgroundMainEditorFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // All four named actions dereference fragment.binding with !!, so they need the fragment's
        // view binding to be present.
        when (actionId) {
            ACTION_DONE -> {
                // A null or false enableMelvoVan flag takes the TYPE_DEFAULT path below.
                if (AppConfigProvider.getConfig().enableMelvoVan.unboxOrFalse()) {
                    // With the flag on, the bitmap is rendered only when there are edits to carry
                    // over, in the view or while the view model's history is busy; otherwise the
                    // fragment gets a null result and opens the panel without rendering.
                    if ((fragment.binding!!.editorView as RemoveBackgroundEditorView).hasViewHistory() || fragment.mainViewModel.history.isBusy()) {
                        (fragment.binding!!.editorView as RemoveBackgroundEditorView).requestBitmap(EditorBitmapCallback(fragment, EditorBitmapCallback.TYPE_SNAP_BG))
                    } else {
                        fragment.sendResultItem(null)
                        fragment.openPanel()
                    }
                } else {
                    (fragment.binding!!.editorView as RemoveBackgroundEditorView).requestBitmap(EditorBitmapCallback(fragment, EditorBitmapCallback.TYPE_DEFAULT))
                }
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_EDITBG", Bundle())
            }
            ACTION_CROP -> {
                // The panel is hidden before the bitmap request, and the rendered bitmap is then
                // passed to the view model's applyCrop.
                fragment.animatePanelVisibility(false)
                (fragment.binding!!.editorView as RemoveBackgroundEditorView).requestBitmap(EditorBitmapCallback(fragment, EditorBitmapCallback.TYPE_CROP))
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_CROP", Bundle())
            }
            ACTION_UNDO -> {
                if ((fragment.binding!!.editorView as RemoveBackgroundEditorView).hasViewHistory()) {
                    (fragment.binding!!.editorView as RemoveBackgroundEditorView).undoInView()
                } else {
                    val viewModel = fragment.mainViewModel
                    // createHistoryItem(true) is handed to undo, and a null return means there is
                    // nothing to restore, so the fragment is left unchanged.
                    val lastImage = viewModel.history.undo(viewModel.createHistoryItem(true))
                    if (lastImage != null) {
                        fragment.onImageSelected(lastImage)
                    }
                }
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_UNDO", Bundle())
            }
            ACTION_REDO -> {
                if ((fragment.binding!!.editorView as RemoveBackgroundEditorView).hasViewRedo()) {
                    (fragment.binding!!.editorView as RemoveBackgroundEditorView).redoInView()
                } else {
                    val viewModel = fragment.mainViewModel
                    // Mirrors undo with createHistoryItem(false); a null return leaves the current
                    // image in place.
                    val nextImage = viewModel.history.redo(viewModel.createHistoryItem(false))
                    if (nextImage != null) {
                        fragment.onImageSelected(nextImage)
                    }
                }
                Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_REDO", Bundle())
            }
            else -> {
                fragment.handleBack()
            }
        }
    }

    companion object {
        const val ACTION_DONE = 0
        const val ACTION_CROP = 1
        const val ACTION_UNDO = 2
        const val ACTION_REDO = 3
    }
}

/** Shows the panel, or hides it at once. */
private fun RemoveBackgroundMainEditorFragment.animatePanelVisibility(visible: Boolean) {
    if (visible) openPanel() else showPanel(false)
}
