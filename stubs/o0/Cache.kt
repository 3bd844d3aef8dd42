package o0

import androidx.compose.ui.unit.LayoutDirection

/**
 * Stands in for Compose's CacheDrawScope as R8 named it (o0.d_2): a its cache parameters (d()
 * the size, the layout direction), b() sets what it draws.
 */
abstract class d_2 {
    abstract val a: Params

    abstract fun b(result: c_2): Any?

    abstract class Params {
        abstract fun d(): Any?

        abstract fun getLayoutDirection(): LayoutDirection
    }
}

/** Stands in for Compose's DrawResult as R8 named it (o0.c_2): the draw block, of kind 0 (behind the content). */
class c_2(@JvmField val kind: Int, @JvmField val block: (Any?) -> Any?)
