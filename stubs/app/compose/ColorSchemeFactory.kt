// Stands in for the R8-merged class of Compose Material3's ColorSchemeKt that the theme's Java
// lines call: lightColorScheme takes Color (inline-class) arguments, so its JVM name is mangled
// and its defaults method synthetic, which javac can't call. A set bit i of mask keeps
// lightColorScheme's own default for argument i, as the Kotlin default mask does.
package app.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object ColorSchemeFactory {
    @JvmStatic
    fun create(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
        error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long,
        outlineVariant: Long, scrim: Long, mask: Int,
    ): ColorScheme {
        val d = lightColorScheme()
        fun c(i: Int, v: Long, default: Color) = if (mask and (1 shl i) != 0) default else Color(v.toULong())
        return lightColorScheme(
            c(0, primary, d.primary), c(1, onPrimary, d.onPrimary), c(2, primaryContainer, d.primaryContainer),
            c(3, onPrimaryContainer, d.onPrimaryContainer), c(4, inversePrimary, d.inversePrimary),
            c(5, secondary, d.secondary), c(6, onSecondary, d.onSecondary), c(7, secondaryContainer, d.secondaryContainer),
            c(8, onSecondaryContainer, d.onSecondaryContainer), c(9, tertiary, d.tertiary), c(10, onTertiary, d.onTertiary),
            c(11, tertiaryContainer, d.tertiaryContainer), c(12, onTertiaryContainer, d.onTertiaryContainer),
            c(13, background, d.background), c(14, onBackground, d.onBackground), c(15, surface, d.surface),
            c(16, onSurface, d.onSurface), c(17, surfaceVariant, d.surfaceVariant), c(18, onSurfaceVariant, d.onSurfaceVariant),
            c(19, surfaceTint, d.surfaceTint), c(20, inverseSurface, d.inverseSurface), c(21, inverseOnSurface, d.inverseOnSurface),
            c(22, error, d.error), c(23, onError, d.onError), c(24, errorContainer, d.errorContainer),
            c(25, onErrorContainer, d.onErrorContainer), c(26, outline, d.outline), c(27, outlineVariant, d.outlineVariant),
            c(28, scrim, d.scrim),
        )
    }
}
