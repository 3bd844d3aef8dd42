package cc

/** A serializer factory (KClass to KSerializer, or none) under its R8 name: Kotlin's Function1. */
typealias c_2 = Function1<kotlin.reflect.KClass<*>, kotlinx.serialization.KSerializer<*>?>
