package V

/** Stands in for a Compose foundation internal (R8 name V.a_2) whose j is a boolean state that a click flips. */
abstract class a_2 {
    @JvmField
    var j: Any? = null
}
