package K0

import android.view.View

/**
 * Stands in for Compose UI's accessibility delegate of a compose view (R8 name K0.J_2): d is the
 * view; s() gives the current semantics nodes by id; s and t keep the horizontal and vertical scroll
 * ranges by id; n and o are the ids p and q stand for; z maps a semantics id to a virtual view id.
 */
abstract class J_2(@JvmField val d: View) {
    @JvmField
    var n: Int = Int.MIN_VALUE

    @JvmField
    var o: Int = Int.MIN_VALUE

    @JvmField
    var p: NodeTarget? = null

    @JvmField
    var q: NodeTarget? = null

    @JvmField
    val s = IntMap()

    @JvmField
    val t = IntMap()

    abstract fun s(): IntMap

    abstract fun z(id: Int): Int

    abstract fun k(node: k1_2): Any?

    abstract fun v(node: Any?)

    class IntMap {
        private val values = HashMap<Int, Any?>()

        fun b(key: Int): Any? = values[key]

        fun h(key: Int, value: Any?) {
            values[key] = value
        }
    }

    abstract class NodeTarget {
        abstract fun w(value: Any?)
    }
}
