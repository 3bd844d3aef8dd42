package com.bytedance.sdk.component.gfp.px

import java.io.InputStream

/** Stands in for the Pangle SDK's HTTP response body (R8 name yyx): px() its length, txu() its stream. */
abstract class yyx {
    abstract fun px(): Long

    abstract fun txu(): InputStream?

    abstract fun close()
}
