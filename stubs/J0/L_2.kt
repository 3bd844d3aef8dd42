package J0

/** Stands in for Compose's ContentDrawScope as R8 named it (J0.L_2): b() draws the content. */
abstract class L_2 : t0.d_2() {
    abstract fun b()
}
