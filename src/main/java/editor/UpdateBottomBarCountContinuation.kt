/*
 * Pushes a nullable count onto the bottom bar view.
 */
package editor

import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.updateBottomBarCount(count: Int?) {
    // Throws if binding is null or bottomBar isn't an EditorBottomBar.
    val bottomBar = binding!!.bottomBar as EditorBottomBar
    bottomBar.setCount(count)
}
