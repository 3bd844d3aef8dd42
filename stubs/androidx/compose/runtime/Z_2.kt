package androidx.compose.runtime

/** Stands in for a Compose runtime internal (R8 name Z_2) that ProvidersLambda's kind-20 constructor takes; nothing of it is read. */
abstract class Z_2
