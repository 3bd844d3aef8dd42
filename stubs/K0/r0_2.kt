package K0

import android.view.View

/** Stands in for Compose UI's CalculateMatrixToWindow (R8 name K0.r0_2): b writes a view's matrix to the window into matrix. */
interface r0_2 {
    fun b(view: View, matrix: FloatArray)
}
