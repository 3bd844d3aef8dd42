package app.compose

import W.c2

/**
 * Animates the anchored state of [anchorState] to [decayDelta]; does nothing when there is no anchored state.
 */
suspend fun anchorAnimationSuspend(anchorState: c2, decayDelta: Float) {
    // When s is null there is nothing to animate, and the function returns without suspending.
    val target = anchorState.s ?: return
    target.animateTo(
        decayDelta,
        if (anchorState.q) androidx.compose.material3.a_2.f else androidx.compose.material3.a_2.g,
    )
}
