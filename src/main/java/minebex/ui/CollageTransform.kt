package minebex.ui

import android.graphics.Matrix

/**
 * The pan and zoom of the image in the cell [id]: [matrix] is the one applied, [previewing] is
 * set while a gesture is under way and [finalizing] while a finished gesture is being applied.
 */
data class CollageTransform(
    val id: String,
    val matrix: Matrix? = null,
    val previewing: Matrix? = null,
    val finalizing: Matrix? = null,
)
