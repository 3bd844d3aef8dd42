// Stands in for the R8-merged class of Compose ui-text's FontKt that the theme's Java lines call:
// Font(resId, weight) has a FontStyle (inline-class) parameter, so its JVM name is mangled.
package com.bumptech.glide

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object ResourceFonts {
    @JvmStatic
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
