package yc

/** kotlinx-serialization's KSerializer (or none) under its R8 name. */
typealias b_2 = kotlinx.serialization.KSerializer<*>?
