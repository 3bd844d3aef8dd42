package Cc

import kotlinx.serialization.KSerializer

/** Stands in for kotlinx-serialization's serializer cache entry (R8 name Cc.j_2): a is the cached serializer or null. */
class j_2(@JvmField val a: KSerializer<*>?)
