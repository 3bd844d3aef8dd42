package D0

/**
 * Stands in for a Compose node kept in a tree (R8 name D0.j_2): a holds its child nodes, b is the
 * stack a walk over the tree uses (c clears, a pushes, b is the size, i removes at an index).
 */
open class j_2 {
    @JvmField
    val a = a0.e_2<Any?>(arrayOfNulls(16))

    @JvmField
    val b = Stack()

    class Stack {
        private val items = ArrayList<Any?>()

        @JvmField
        var b: Int = 0

        fun c() {
            items.clear()
            b = 0
        }

        fun a(element: Any?) {
            items.add(element)
            b = items.size
        }

        fun i(index: Int): Any? {
            val removed = items.removeAt(index)
            b = items.size
            return removed
        }
    }
}
