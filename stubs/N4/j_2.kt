package N4

/** Stands in for an ad SDK's app options (R8 name N4.j_2): a the app id, b the option values. */
class j_2 {
    @JvmField
    var a: String? = null

    @JvmField
    val b: Pc.JsonValues = Pc.JsonValues()
}
