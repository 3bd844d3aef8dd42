/*
 * Backs a fragment property with its arguments Bundle: a read casts whatever is stored under the
 * key to T, and a write merges a one-entry bundle in.
 */
package extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in the fragment's arguments under [key], so it outlives recreation. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> fragmentArgument(key: String): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(key) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // A fragment without arguments gets a new Bundle here, so the first write has somewhere to
        // go.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(key to value))
    }
}
