package navigation

import navigation.screen.ScreenDestination
import kotlin.reflect.KClass

/**
 * Stands in for navigation-compose's graph builder (navigation-compose is not served): the
 * navigators it builds destinations for, and the destinations added.
 */
class GraphBuilder(val provider: Provider) {

    val destinations = ArrayList<ScreenDestination>()

    /** The navigators by their class. */
    class Provider(private val navigators: Map<KClass<*>, Any>) {
        fun <T : Any> getNavigator(type: KClass<T>): T = type.java.cast(navigators.getValue(type))!!
    }
}
