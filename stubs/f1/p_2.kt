package f1

/** Stands in for a Compose internal (R8 name f1.p_2) whose a() gives its value. */
abstract class p_2 {
    abstract fun a(): Any?
}
