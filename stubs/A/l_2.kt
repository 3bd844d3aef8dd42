@file:OptIn(ExperimentalMaterial3Api::class)

package A

import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Stands in for a merged lambda (R8 name A.l_2). Kind 9 is a sheet's expand action: [target] is
 * the W.o1_2 sheet state, [owner] the scope the expand runs in; handled.
 */
class l_2(val target: Any, val owner: Any, val arg: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val state = target as W.o1_2
        nc.G_2.y(owner as nc.D_2, null, null, { state.sheet.expand() }, 3)
        return true
    }
}
