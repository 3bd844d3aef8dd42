package W

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Stands in for Material3's private switch thumb node (R8 named it W.c2): the thumb's animation,
 * null until the node has measured once, and whether the thumb is pressed.
 */
class c2 {
    @JvmField
    var s: Animatable<Float, AnimationVector1D>? = null

    @JvmField
    var q: Boolean = false
}
