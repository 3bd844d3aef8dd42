package args

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the fragment's arguments under key, or under the property's name when key is
 * null; default when the arguments hold no value there.
 */
class FragmentArgument<T>(private val default: T, private val key: String?) : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.get(key ?: property.name) as T?) ?: default

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf((key ?: property.name) to value))
    }
}

/** An argument with a default value. */
fun <T> argument(default: T, key: String?): FragmentArgument<T> = FragmentArgument(default, key)

/** An argument that is null when absent. */
fun <T> nullableArgument(key: String?): FragmentArgument<T?> = FragmentArgument(null, key)
