package app.editor.style

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

/** Stands in for kotlinx.serialization's serial kinds as the merged descriptor lambda names them: DEFAULT is PolymorphicKind.OPEN. */
@OptIn(ExperimentalSerializationApi::class)
object ButtonStyle {
    @JvmField
    val DEFAULT: SerialKind = PolymorphicKind.OPEN
}
