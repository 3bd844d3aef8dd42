package h1

/** Stands in for a Compose layout internal (R8 name h1.c_2) whose n0 gives the value for a flag set. */
abstract class c_2 {
    abstract fun n0(flags: Int): Any?
}
