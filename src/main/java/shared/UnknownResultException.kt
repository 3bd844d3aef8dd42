package shared

/**
 * Thrown where a `when` over an enum meets a value that none of its branches names (Kotlin's
 * NoWhenBranchMatchedException as R8 merged it; kind 5 is that case).
 */
class UnknownResultException(val flag: Boolean, val kind: Int) : RuntimeException()
