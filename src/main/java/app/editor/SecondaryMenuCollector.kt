/*
 * Keeps the secondary part of the editor menu view in step with the view model's secondary menu
 * state.
 */
package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.EditorMenuView

internal class SecondaryMenuCollector(private val activity: MainEditorActivity) {
    /**
     * Observe secondary menu state and update the menu view.
     */
    suspend fun run() {
        val state = activity.viewModel.secondaryMenuState
        val view: EditorMenuView = activity.binding.editorMenu
        // Plain collect handles every value in turn, so a slow updateSecondary delays later values
        // rather than skipping them.
        state.collect { view.updateSecondary(it) }
    }
}
