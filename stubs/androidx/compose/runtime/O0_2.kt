package androidx.compose.runtime

/** Stands in for a Compose runtime state (R8 name androidx.compose.runtime.O0_2). */
class O0_2(var value: Any?)
