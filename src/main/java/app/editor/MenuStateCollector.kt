/*
 * Keeps the editor menu view in step with the view model's menu state by passing each collected
 * value to the view's update.
 */
package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.EditorMenuView

internal class MenuStateCollector(private val activity: MainEditorActivity) {
    /**
     * Observe menu state and update the menu view.
     */
    suspend fun run() {
        val state = activity.viewModel.menuState
        val view: EditorMenuView = activity.binding.editorMenu
        // Plain collect handles every value in turn, so a slow update delays later states.
        state.collect { view.updateState(it) }
    }
}
