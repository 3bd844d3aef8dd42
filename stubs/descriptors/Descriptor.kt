package descriptors

/** kotlinx.serialization's SerialDescriptor as the merged lambdas name it. */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
