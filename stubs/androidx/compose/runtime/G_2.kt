package androidx.compose.runtime

/** Compose's DisposableEffectScope under its R8 name. */
typealias G_2 = DisposableEffectScope
