package V0

import android.text.Layout
import android.text.TextPaint
import java.util.Locale

/** Stands in for Compose text's TextLayout (R8 name V0.k): g the platform layout, a its paint, j() its locale. */
class k(@JvmField val g: Layout, @JvmField val a: TextPaint) {
    fun j(): Locale = a.textLocale
}
