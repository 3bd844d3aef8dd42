package G3

/** Stands in for Navigation's FragmentNavigator (R8 name G3.s_2): i pops an entry (flag: save state). */
abstract class s_2 {
    abstract fun i(entry: E3.o_2, flag: Boolean)
}
