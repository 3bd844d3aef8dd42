package K0

/**
 * Stands in for Compose UI's scroll observation scope of one semantics node (R8 name K0.i1_2):
 * a is the node id, c and d the last horizontal and vertical scroll values, e and f the scroll
 * ranges, whose a gives the current value.
 */
class i1_2(@JvmField val a: Int) {
    @JvmField
    var c: Float? = null

    @JvmField
    var d: Float? = null

    @JvmField
    var e: Range? = null

    @JvmField
    var f: Range? = null

    class Range(@JvmField val a: Any?)
}
