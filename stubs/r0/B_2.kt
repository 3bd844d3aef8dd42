package r0

import androidx.compose.ui.graphics.Matrix

/** Stands in for Compose's Matrix operations on a 4x4 float array (R8 name r0.B_2): d resets, f translates. */
object B_2 {
    @JvmStatic
    fun d(values: FloatArray) {
        Matrix(values).reset()
    }

    @JvmStatic
    fun f(values: FloatArray, x: Float, y: Float, z: Float) {
        Matrix(values).translate(x, y, z)
    }
}
