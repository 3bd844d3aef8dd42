package androidx.compose.foundation.lazy.layout

import app.holder.CallbackHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Stand in for Compose foundation's scroll-delta animation between layout passes as R8 named it:
 * M_2.a is its threshold (1 dp), K_2 and L_2 settle the holder's animation state back to 0.
 */

object M_2 {
    @JvmField
    val a: Float = 1f
}

class K_2(private val holder: CallbackHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settle(holder)
    }
}

class L_2(private val holder: CallbackHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settle(holder)
    }
}

private fun settle(holder: CallbackHolder) {
    val state = holder.target as x.m_2
    state.b.value = 0f
}
