package R0

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Stands in for Compose UI's SemanticsPropertyReceiver as R8 named it (R0.j_2): f(key, value) sets a property. */
class j_2(private val receiver: SemanticsPropertyReceiver) {
    @Suppress("UNCHECKED_CAST")
    fun f(key: Any, value: Any?) {
        receiver[key as SemanticsPropertyKey<Any?>] = if (value is a_2) value.action else value
    }
}
