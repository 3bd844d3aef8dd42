package Q

/**
 * Stands in for Compose foundation's TextFieldSelectionManager (R8 name Q.V_2): i() is the drag
 * position or null, d the field's state (a.a its text, d() its layout), r the state of the dragged
 * handle, m() the current value, b the offset mapping (b: original to transformed).
 */
abstract class V_2 {
    @JvmField
    var d: FieldState? = null

    @JvmField
    var r: Any? = null

    abstract val b: OffsetMapping

    abstract fun i(): q0.d_2?

    abstract fun m(): Z0.y_2

    abstract class OffsetMapping {
        abstract fun b(offset: Int): Int
    }

    abstract class FieldState {
        abstract val a: TextDelegate

        abstract fun d(): LayoutProxy?
    }

    class TextDelegate(@JvmField val a: U0.g_2?)

    /** The layout of the text: d maps a packed position to the text's own, a is the result. */
    abstract class LayoutProxy {
        abstract val a: LayoutResult

        abstract fun d(position: Long): Long
    }

    /** b is the text's paragraphs; e and f give a line's left and right. */
    abstract class LayoutResult {
        abstract val b: Paragraphs

        abstract fun e(line: Int): Float

        abstract fun f(line: Int): Float
    }

    /** d gives the line of an offset, f and b a line's top and bottom. */
    abstract class Paragraphs {
        abstract fun d(offset: Int): Int

        abstract fun f(line: Int): Float

        abstract fun b(line: Int): Float
    }
}
