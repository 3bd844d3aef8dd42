package brush

import androidx.compose.ui.graphics.Brush

/**
 * Stands in for Compose's TextForegroundStyle (internal to ui-text) under its R8 name: b is the
 * colour's value, c the brush, a() the alpha.
 */
interface p_2 {
    val b: Long
    val c: Brush

    fun a(): Float
}
