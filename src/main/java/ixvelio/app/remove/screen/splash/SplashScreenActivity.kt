/*
 * Splash entry screen. It first exits when a launcher intent reaches a task that already exists.
 * Otherwise it inflates the layout, loads a bundled background image with Coil, and registers a
 * lifecycle-bound observer and navigator. It then starts the session counter on fresh creation
 * only and runs the splash flow. The view model is created lazily on its first read in onCreate.
 * onResume tries to start a monitoring service for as long as the first_launch preference stays
 * true.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.AppContextProvider
import app.util.getBooleanPref
import app.util.launchInLifecycle
import bindings.SplashBinding
import coil.Coil
import coil.request.ImageRequest
import factories.ViewModelInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.util.AliveMonitorService
import app.navigation.SessionCounterAction
import app.navigation.splashFlow
import startup.SplashNavigator
import startup.SplashObserver
import app.navigation.SplashViewModel
import timber.log.Timber

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A MAIN/LAUNCHER intent on an activity that is not the task root means the app's task
        // already exists, so finishing returns the user to it instead of stacking a second splash.
        // binding is never initialized on this path, so nothing after the return may touch it.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action.equals(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadBackground()
        startLifecycleCallbacks()

        val splashViewModel = viewModel as SplashViewModel
        // The session counter runs in viewModelScope, so it is tied to the view model rather than to
        // this activity instance; the splash flow is tied to this activity instance.
        if (savedInstanceState == null) {
            // Skipped when savedInstanceState is non-null, so recreating the activity after a
            // configuration change does not start the counter again.
            splashViewModel.viewModelScope.launch(block = SessionCounterAction(2, null) as suspend CoroutineScope.() -> Unit)
        }
        // Unlike the counter, this runs on every onCreate, including recreation, and is cancelled
        // when this instance is destroyed.
        lifecycleScope.launch { splashViewModel.splashFlow(this@SplashScreenActivity) }
    }

    private fun loadBackground() {
        val imageView = binding.backgroundImage
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data("file:///android_asset/images/home_bg.webp")
        request.target(imageView)
        imageLoader.enqueue(request.build())
    }

    private fun startLifecycleCallbacks() {
        this.launchInLifecycle(SplashObserver(this, null))
        this.launchInLifecycle(SplashNavigator(this, null))
    }

    override fun onResume() {
        super.onResume()

        // The preference defaults to true when it is missing, so the service start is attempted on
        // every resume until the preference is set to false.
        val isFirstLaunch = getBooleanPref(AppContextProvider.get(), "first_launch", true)
        if (isFirstLaunch) {
            try {
                startService(Intent(this, AliveMonitorService::class.java))
            } catch (e: RuntimeException) {
                val log = Timber.Forest
                log.tag("LogService")
                log.d(null as Throwable?, "unable to start service")
            }
        }
    }

    /**
     * NONE skips locking, so the value must be read on the main thread only, as onCreate does.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 23))

    companion object {
        const val defaultFlag = 0
    }
}
