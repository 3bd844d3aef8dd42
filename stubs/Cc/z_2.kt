package Cc

/** Stands in for kotlinx-serialization's EnumSerializer (R8 name Cc.z_2): a holds the enum's values. */
class z_2(@JvmField val a: Array<out Enum<*>>)
