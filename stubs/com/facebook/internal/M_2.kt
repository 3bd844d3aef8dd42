package com.facebook.internal

/**
 * Stands in for the Facebook SDK's utility helpers as R8 merged them (R8 name M_2): k0 turns a
 * missing or empty string into "", q its SHA-256 hash, both as the SDK's Utility does.
 */
object M_2 {
    @JvmStatic
    fun k0(value: String?): String? = Utility.coerceValueIfNullOrEmpty(value, "")

    @JvmStatic
    fun q(value: String?): String? = Utility.sha256hash(value)
}
