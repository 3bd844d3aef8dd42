package Pb

/** Kotlin's Pair under its R8 name. */
typealias l_2<A, B> = Pair<A, B>
