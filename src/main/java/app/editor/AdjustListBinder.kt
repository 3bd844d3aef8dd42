/*
 * Acts as a flow collector for adjust lists, handing each emitted list, in order and unfiltered,
 * to the adjust menu view's setter.
 */
package app.editor

import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView

internal class AdjustListBinder(private val view: AdjustMenuView) :
    FlowCollector<List<AdjustItem>> {
    /**
     * Push adjust list to the view.
     */
    override suspend fun emit(value: List<AdjustItem>) {
        view.setAdjusts(value)
    }
}
