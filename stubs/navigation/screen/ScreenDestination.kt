package navigation.screen

import androidx.navigation.NavArgument
import runtime.ComposableContent

/**
 * Stands in for navigation-compose's composable destination (navigation-compose is not served):
 * its route, arguments, content and transitions.
 */
class ScreenDestination(val navigator: ScreenNavigator, val content: ComposableContent) {

    var routePattern: String? = null
        private set

    val arguments = HashMap<String, NavArgument>()

    var enterTransition: Any? = null
    var exitTransition: Any? = null
    var popEnterTransition: Any? = null
    var popExitTransition: Any? = null

    fun setRoute(route: String) {
        routePattern = route
    }
}
