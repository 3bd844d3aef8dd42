package W

import androidx.compose.ui.graphics.Color

/** Stands in for Compose's ColorProducer as R8 named it (W.N1_2): a gives the colour. */
fun interface N1_2 {
    fun a(): Color
}
