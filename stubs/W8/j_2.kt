package W8

/**
 * Stands in for a library options builder's values as R8 named them: two floats, six ints and
 * three flags, each unset (null) until a setter gives it.
 */
class j_2 {
    var a: Float? = null
    var b: Float? = null
    var c: Int? = null
    var d: Int? = null
    var e: Int? = null
    var f: Int? = null
    var g: Int? = null
    var h: Int? = null
    var i: Boolean? = null
    var j: Boolean? = null
    var k: Boolean? = null
}
