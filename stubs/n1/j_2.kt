package n1

/** Stands in for a Compose node (R8 name n1.j_2): d marks it for an update. */
class j_2 {
    @JvmField
    var d: Boolean = false
}
