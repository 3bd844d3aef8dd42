// Stands in for the R8-merged class W.c0_2 of Compose Material3 internals: a() is Icon(painter,
// contentDescription, modifier, tint) called with a composer, flags and defaults mask (bit 2 a
// default modifier, bit 3 the default tint). Icon's JVM name is mangled, so the call goes through
// a composable lambda invoked with that composer.
package W

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object c0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val icon: @Composable () -> Unit = {
            Icon(
                painter, contentDescription,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current else tint,
            )
        }
        (icon as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
