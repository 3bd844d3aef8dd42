/*
 * Adds up to two custom actions to the given R0.j_2 semantics: a title action that always wraps
 * onAction. Then, depending on the sheet state, one action built from A.l_2 or from FactoryLambda.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class ResultLambda(
    val state: W.o1_2,
    val titleKey: String,
    val bodyKey: String,
    val actionKey: String,
    val onAction: Function0<Any?>,
    val scope: nc.D_2,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val semantics = obj as R0.j_2
        val titleAction = Uf.g_2(onAction, 1)
        semantics.f(
            R0.i_2.u,
            R0.a_2(titleKey, titleAction),
        )
        val value = (state.c.i as androidx.compose.runtime.O0_2).value as W.p1_2
        if (value == W.p1_2.PartiallyExpanded) {
            val bodyAction = A.l_2(state, scope, state, 9)
            semantics.f(
                R0.i_2.s,
                R0.a_2(bodyKey, bodyAction),
            )
        } else if ((state.c.d().a as Map<*, *>).containsKey(W.p1_2.PartiallyExpanded)) {
            // Reached only when the current value is not PartiallyExpanded but the state's map has
            // it as a key. Kind 0 then rechecks through state.c.a.
            val action = FactoryLambda(0, state, scope)
            semantics.f(
                R0.i_2.t,
                R0.a_2(actionKey, action),
            )
        }
        return Unit
    }
}
