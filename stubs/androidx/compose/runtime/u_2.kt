package androidx.compose.runtime

/** Stands in for a Compose runtime owner as R8 merged it (androidx.compose.runtime.u_2): z records one key. */
abstract class u_2 {
    abstract fun z(key: Any?)
}
