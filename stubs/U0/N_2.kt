package U0

/** Stands in for Compose's TextRange helpers (R8 name U0.N_2): a compares two packed ranges. */
object N_2 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
