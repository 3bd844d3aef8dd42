/*
 * Forwards every argument unchanged to buildSerialDescriptor, spreading the type-parameter array
 * into its varargs and running the builder as its receiver block.
 */
package builders

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Stands in for kotlinx.serialization's buildSerialDescriptor as R8 merged it. */
@OptIn(InternalSerializationApi::class)
object DescriptorBuilders {
    @JvmStatic
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
