package com.bytedance.sdk.component.gfp.px

/**
 * Stands in for the Pangle SDK's HTTP response (R8 name hwt): rh() whether it succeeded, txu() its
 * code, yqt() its message, pf() its body.
 */
abstract class hwt {
    abstract fun rh(): Boolean

    abstract fun txu(): Int

    abstract fun yqt(): String?

    abstract fun pf(): yyx?

    abstract fun close()
}
