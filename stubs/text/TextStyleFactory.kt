// Stands in for Compose ui-text's TextStyle constructor as the theme's Java lines call it: its
// constructors take inline-class values and are synthetic to javac. A set bit of mask keeps
// TextStyle's default for that argument (bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily,
// 7 letterSpacing, 11 background, 17 lineHeight: their places in the constructor).
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TextStyleFactory {
    @JvmStatic
    fun create(color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
               background: Long, lineHeight: Long, mask: Int): TextStyle {
        fun set(i: Int) = mask and (1 shl i) == 0
        // A packed TextUnit: its type in bits 32-39 (1 sp, 2 em), its Float value in the low bits.
        fun unit(packed: Long): TextUnit {
            val value = Float.fromBits(packed.toInt())
            return when (packed and 0xFF00000000L) {
                0x100000000L -> value.sp
                0x200000000L -> value.em
                else -> TextUnit.Unspecified
            }
        }
        return TextStyle(
            color = if (set(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (set(1)) unit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (set(2)) fontWeight else null,
            fontFamily = if (set(5)) fontFamily else null,
            letterSpacing = if (set(7)) unit(letterSpacing) else TextUnit.Unspecified,
            background = if (set(11)) Color(background.toULong()) else Color.Unspecified,
            lineHeight = if (set(17)) unit(lineHeight) else TextUnit.Unspecified,
        )
    }
}
