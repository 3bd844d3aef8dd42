package app.util

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holder of an Epoxy model with a holder: keeps the bound item view, and [bind] gives a property
 * that looks its view up by id on first read.
 */
abstract class BaseEpoxyHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> =
        object : ReadOnlyProperty<BaseEpoxyHolder, V> {
            private var found: V? = null

            override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V =
                found ?: thisRef.view.findViewById<V>(id)!!.also { found = it }
        }
}
