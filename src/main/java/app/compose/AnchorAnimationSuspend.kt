package app.compose

import W.c2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Animates the anchored state of [anchorState] to [decayDelta]; does nothing when there is no anchored state.
 */
suspend fun anchorAnimationSuspend(anchorState: c2, decayDelta: Float) {
    // When s is null there is nothing to animate, and the function returns without suspending.
    val target = anchorState.s ?: return
    // The callee either returns a result immediately or suspends and resumes continuation later.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        x.c_2.c(
            target,
            decayDelta,
            if (anchorState.q) androidx.compose.material3.a_2.f else androidx.compose.material3.a_2.g,
            continuation,
            12,
        )
    }
}
