package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * Stands in for Compose foundation's LazySaveableStateHolder as R8 named it: a is the wrapped
 * holder, b the registry made from the restored values (asking the parent what can be saved),
 * c the keys composed before that are no longer on screen.
 */
class U(
    @JvmField val a: SaveableStateHolder,
    restoredValues: Map<String, List<Any?>>?,
    parentRegistry: SaveableStateRegistry?,
) {
    @JvmField
    val b: SaveableStateRegistry = SaveableStateRegistry(restoredValues) { parentRegistry?.canBeSaved(it) ?: true }

    @JvmField
    val c = KeySet()

    /** A set of keys: i removes one, j adds one. */
    class KeySet {
        private val keys = HashSet<Any?>()

        fun i(key: Any?): Boolean = keys.remove(key)

        fun j(key: Any?): Boolean = keys.add(key)

        operator fun contains(key: Any?): Boolean = key in keys
    }
}
