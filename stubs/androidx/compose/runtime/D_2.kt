package androidx.compose.runtime

/** Stands in for a Compose runtime state (R8 name androidx.compose.runtime.D_2): value is its current value. */
class D_2(var value: Any?)
