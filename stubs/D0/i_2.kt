package D0

/**
 * Stands in for a child node of D0.j_2 (R8 name D0.i_2) that belongs to one modifier node c;
 * c() detaches it from that node.
 */
class i_2(@JvmField var c: k0.o_2?) : j_2() {
    fun c() {
        c = null
    }
}
