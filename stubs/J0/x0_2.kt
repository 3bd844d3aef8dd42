package J0

/** Stands in for a Compose UI owner scope (R8 name J0.x0_2): a.d() is its current handler, or null. */
abstract class x0_2 {
    abstract val a: HandlerSource

    abstract class HandlerSource {
        abstract fun d(): ((Any?) -> Any?)?
    }
}
