@file:OptIn(ExperimentalMaterial3Api::class)

package W

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stands in for Material3's SheetValue as R8 named it (W.p1_2). */
enum class p1_2 {
    Hidden,
    Expanded,
    PartiallyExpanded,
}

/**
 * Stands in for Material3's SheetState as R8 merged it (W.o1_2): [sheet] is the sheet, and c its
 * drag state, whose a is the confirmValueChange check the sheet was made with.
 */
class o1_2(@JvmField val sheet: SheetState, confirmValueChange: (p1_2) -> Boolean) {
    @JvmField
    val c = DragState(confirmValueChange)

    inner class DragState(@JvmField val a: (p1_2) -> Boolean) {
        /** The sheet's current value, as a state. */
        val i: androidx.compose.runtime.O0_2
            get() = androidx.compose.runtime.O0_2(p1_2.valueOf(sheet.currentValue.name))

        /** The sheet's anchors: a the values it can rest at. */
        fun d(): Anchors = Anchors(
            p1_2.values().filter { it != p1_2.PartiallyExpanded || sheet.hasPartiallyExpandedState }
                .associateWith { it.ordinal }
        )
    }

    class Anchors(@JvmField val a: Map<p1_2, Int>)
}

/** Stands in for the merged suspend lambda (W.H0_2) that moves the sheet to PartiallyExpanded. */
fun H0_2(state: o1_2, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    state.sheet.partialExpand()
}
