package J0

/** Stands in for a Compose UI coordinator (R8 name J0.v_2) whose B0() measure result places children with c(). */
abstract class v_2 {
    abstract fun B0(): MeasureResult

    abstract class MeasureResult {
        abstract fun c()
    }
}
