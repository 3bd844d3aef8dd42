package Cc

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Stands in for kotlinx-serialization's ClassValue cache (R8 name Cc.p_2): the entry of a class is
 * made once from the owner's factory (its primary), as a Cc.j_2.
 */
class p_2(@JvmField val a: app.remove.util.MultiModeDispatcher) : ClassValue<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun computeValue(type: Class<*>): Any? =
        j_2((a.primary as Function1<KClass<*>, KSerializer<*>?>).invoke(type.kotlin))
}
