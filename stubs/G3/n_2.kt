package G3

import androidx.compose.foundation.lazy.layout.U
import androidx.compose.runtime.DisposableEffectResult

/**
 * Stands in for the merged DisposableEffect results as R8 named them (G3.n_2): on dispose, kind 4
 * puts key b back among holder a's previously composed keys, kind 7 removes entry b from owner a,
 * kinds 8 and 9 remove item b from state a's running items.
 */
class n_2(private val kind: Int, private val a: Any?, private val b: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            4 -> (a as U).c.j(b)
            7 -> (a as x.I_2).a.c(b)
            else -> (a as x.j0_2).i.remove(b)
        }
    }
}
