package v2

/** Stands in for a text layout's span state as R8 merged it (R8 name v2.a_2): a the text, b its cached form, j and k the size settings. */
class a_2 {
    @JvmField
    var a: CharSequence? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var j: Int = 0

    @JvmField
    var k: Float = 0f
}
