package androidx.compose.foundation.lazy.layout

/** Stands in for a Compose foundation lazy-layout state (R8 name androidx.compose.foundation.lazy.layout.D_2). */
class D_2(var value: Any?)
