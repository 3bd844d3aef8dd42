// Stands in for the R8-merged Color companion fields that the theme's Java lines read: Compose's
// Color.White/Black getters are mangled (inline class), which javac can't call. The values are
// the library's own.
package graphics

import androidx.compose.ui.graphics.Color

object ColorConstants {
    @JvmField val white: Long = Color.White.value.toLong()
    @JvmField val black: Long = Color.Black.value.toLong()
}
