package E3

/**
 * Stands in for Navigation's NavigatorState (R8 name E3.q_2): f.a holds the entries whose
 * transition is in progress; e and b mark an entry's transition complete.
 */
abstract class q_2 {
    abstract val f: ReadOnlyFlow

    abstract fun e(entry: o_2)

    abstract fun b(entry: o_2)

    class ReadOnlyFlow(@JvmField val a: Any?)
}
