package Pb

/** Stands in for kotlin.Unit's instance as R8 named it (Pb.C_2.a). */
object C_2 {
    @JvmField
    val a: Unit = Unit
}
