package Wb

/** Kotlin's EnumEntries under its R8 name. */
typealias b_2 = kotlin.enums.EnumEntries<*>
