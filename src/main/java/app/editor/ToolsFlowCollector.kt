/*
 * Forwards each list of editor tools emitted by a flow to the menu view. As a FunctionAdapter, it
 * takes its equality and hash code from the bound method reference that getFunctionDelegate
 * returns. Two collectors on the same view with the same kind therefore compare equal, while
 * collectors with different views or different kinds do not.
 */
package app.editor

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.editor.customview.EditorMenuView

// kind 0 forwards the collected tools to setAllTools, any other kind to setPortraitTools
class ToolsFlowCollector(
    private val menuView: EditorMenuView,
    private val kind: Int,
) :
    FlowCollector<List<EditorTool>>, FunctionAdapter {

    override suspend fun emit(value: List<EditorTool>) {
        when (kind) {
            0 -> menuView.setAllTools(value)
            else -> menuView.setPortraitTools(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FlowCollector<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * A new bound reference is created on each call. Equality compares receiver and method, not
     * object identity.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> menuView::setAllTools
        else -> menuView::setPortraitTools
    }
}
