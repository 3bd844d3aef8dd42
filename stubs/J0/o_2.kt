package J0

/** Stands in for Compose UI's DelegatingNode (R8 name J0.o_2): p is the head of its delegates. */
open class o_2 : k0.o_2() {
    @JvmField
    var p: k0.o_2? = null
}
