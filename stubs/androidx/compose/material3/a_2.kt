package androidx.compose.material3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.TweenSpec

/**
 * Stands in for Material3's private switch animation specs (R8 named their holder a_2): a snap
 * while the thumb is pressed, otherwise a 100 ms tween.
 */
object a_2 {
    @JvmField
    val f: AnimationSpec<Float> = SnapSpec()

    @JvmField
    val g: AnimationSpec<Float> = TweenSpec(durationMillis = 100)
}
