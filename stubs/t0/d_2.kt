package t0

/**
 * Stands in for Compose's DrawScope as R8 named it (t0.d_2): r0() is its draw context, o() draws
 * a source (a brush or an image) in a style with an alpha and a colour filter.
 */
abstract class d_2 {
    abstract fun r0(): Context

    abstract fun o(source: Any?, style: Any?, alpha: Float, colorFilter: Any?)

    /**
     * The draw context: c() density, e() layout direction, b() canvas, f() size and b the
     * graphics layer; j, l, i and m set the first four.
     */
    abstract class Context {
        @JvmField
        var b: Any? = null

        abstract fun c(): Any?

        abstract fun e(): Any?

        abstract fun b(): Canvas

        abstract fun f(): Any?

        abstract fun j(density: Any?)

        abstract fun l(layoutDirection: Any?)

        abstract fun i(canvas: Canvas)

        abstract fun m(size: Any?)
    }

    /** The canvas: n() saves its state, j() restores it. */
    abstract class Canvas {
        abstract fun n()

        abstract fun j()
    }

    companion object {
        /** Draws [source] with the defaults the mask names (the draw call with its default arguments). */
        @JvmStatic
        fun n(scope: d_2, source: Any?, style: Any?, alpha: Float, colorFilter: Any?, mask: Int) {
            scope.o(source, style, alpha, colorFilter)
        }
    }
}
