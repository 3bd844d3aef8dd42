package p8

/** Stands in for RxJava's Exceptions helper (R8 name p8.c_2): g rethrows errors that must not be caught. */
object c_2 {
    @JvmStatic
    fun g(t: Throwable) {
        if (t is VirtualMachineError) throw t
        if (t is ThreadDeath) throw t
        if (t is LinkageError) throw t
    }
}
