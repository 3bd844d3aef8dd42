package h0

/** Compose's SaveableStateHolder under its R8 name. */
typealias j_2 = androidx.compose.runtime.saveable.SaveableStateHolder

/** Compose's SaveableStateRegistry under its R8 name. */
typealias g_2 = androidx.compose.runtime.saveable.SaveableStateRegistry
