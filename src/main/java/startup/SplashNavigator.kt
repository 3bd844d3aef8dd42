package startup

import app.navigation.HomeRoute
import app.navigation.OpenHomeAction
import app.navigation.SplashViewModel
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * The splash's navigation: once the view model sets a destination, the home route opens home
 * (with its premium flag) and closes the splash.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SplashNavigator(activity: SplashScreenActivity, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    (activity.viewModel as SplashViewModel).navigationState.filterNotNull().collect { route ->
        if (route is HomeRoute) {
            OpenHomeAction(activity, route.shouldOpenPremium).invoke()
        }
    }
}
