package androidx.compose.runtime

/** Stands in for a Compose runtime mutable state (R8 name androidx.compose.runtime.a0_2). */
class a0_2(var value: Any?)
