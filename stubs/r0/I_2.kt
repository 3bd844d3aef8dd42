package r0

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

/** Stands in for Compose's Android matrix conversions (R8 name r0.I_2): x copies an android Matrix into a 4x4 float array. */
object I_2 {
    @JvmStatic
    fun x(source: android.graphics.Matrix, values: FloatArray) {
        Matrix(values).setFrom(source)
    }

    /** Draws [outline] in [color] (drawOutline), through the scope's own draw call. */
    @JvmStatic
    fun l(scope: t0.d_2, outline: Any?, color: androidx.compose.ui.graphics.Color) {
        scope.o(outline, color, 1.0f, null)
    }
}
