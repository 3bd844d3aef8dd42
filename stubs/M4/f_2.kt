package M4

/** Stands in for Coil's size helpers as R8 merged them: e the px of one target dimension. */
object f_2 {
    @JvmStatic
    fun e(dimension: Int, scale: I4.g_2): Int = dimension
}
