package k0

/** Stands in for Compose's Modifier as R8 named it (k0.p_2): d chains another modifier after this one. */
abstract class p_2 {
    abstract fun d(other: p_2): p_2
}
