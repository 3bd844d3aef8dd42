package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Stands in for kotlinx.serialization's ContextDescriptor (withContext): [original] tied to the
 * class [kClass] it describes, which becomes part of its serial name.
 */
@OptIn(ExperimentalSerializationApi::class)
class ContextualDescriptor(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextualDescriptor && original == other.original && other.kClass == kClass

    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
