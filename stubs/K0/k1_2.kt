package K0

/**
 * Stands in for Compose UI's semantics node with adjusted bounds (R8 name K0.k1_2): a is the node,
 * whose c is the part handed on for a scroll event.
 */
class k1_2(@JvmField val a: Node?) {
    class Node(@JvmField val c: Any?)
}
