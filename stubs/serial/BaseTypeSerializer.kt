package serial

/** kotlinx.serialization's PolymorphicSerializer as the merged lambdas name it. */
typealias BaseTypeSerializer = kotlinx.serialization.PolymorphicSerializer<*>
