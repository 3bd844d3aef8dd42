package startup

import app.navigation.SplashViewModel
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** The splash's loading observer: logs each change of the view model's loading flag. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SplashObserver(activity: SplashScreenActivity, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    (activity.viewModel as SplashViewModel).isSplashLoading.collect { loading ->
        Timber.d("splash loading: %s", loading)
    }
}
