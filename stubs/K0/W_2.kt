package K0

import androidx.compose.ui.graphics.Matrix

/** Stands in for Compose UI's matrix helpers (R8 name K0.W_2): k pre-multiplies matrix by other (matrix = other x matrix). */
object W_2 {
    @JvmStatic
    fun k(matrix: FloatArray, other: FloatArray) {
        val product = other.copyOf()
        Matrix(product).timesAssign(Matrix(matrix))
        product.copyInto(matrix)
    }
}
