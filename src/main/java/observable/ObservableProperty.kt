package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property
 * that calls callbacks in response to property value changes.
 *
 * The change is allowed when [beforeChange] returns `true`; [afterChange] is called once the new value is stored.
 *
 * @param initialValue the initial value of the property.
 */
@Suppress("unused")
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before any write, so both callbacks receive the previous value.
        val oldValue = this.value
        // A false result leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Stored before afterChange runs, so reading the property inside it returns the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property has not been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to the new value,
     * and if the callback returns `false` the new value is discarded and the property remains its old value.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     */
    abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
