package androidx.lifecycle

/** Stands in for Lifecycle under its R8 name (androidx.lifecycle.q_2): d removes an observer. */
abstract class q_2 : Lifecycle() {
    fun d(observer: LifecycleObserver) {
        removeObserver(observer)
    }
}
