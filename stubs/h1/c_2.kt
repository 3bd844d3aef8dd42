package h1

/** Stands in for a Compose layout internal (R8 name h1.c_2) whose n0 gives the value for a flag set. */
abstract class c_2 {
    abstract fun n0(flags: Int): Any?

    /** Density.toPx: [dp] in pixels at the screen's density. */
    open fun n0(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density
}
