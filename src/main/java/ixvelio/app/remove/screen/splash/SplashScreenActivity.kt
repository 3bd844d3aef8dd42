package ixvelio.app.remove.screen.splash

import H4.i_2
import Wf.c_2
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import bindings.SplashBinding
import common.getBooleanPref
import common.launchInLifecycle
import factories.ViewModelInitializer
import kotlinx.coroutines.launch
import prefs.appPreferences
import ixvelio.app.remove.util.AliveMonitorService
import app.navigation.BackgroundWarmup
import app.navigation.SplashFlow
import startup.SplashNavigator
import startup.SplashObserver
import app.navigation.SplashViewModel
import w4.a_2

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher MAIN intent that lands on top of an existing task would stack a second
        // splash, so it finishes instead. Returning here leaves binding uninitialized, so nothing
        // below may run.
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
        // Both coroutines run in viewModelScope, so they are tied to the view model rather than to
        // this activity instance.
        splashViewModel.viewModelScope.launch(block = BackgroundWarmup(2, null))
        splashViewModel.viewModelScope.launch(block = SplashFlow(splashViewModel, this, null))
    }

    private fun loadBackground() {
        val imageView = binding.backgroundImage
        val imageLoader = a_2.a(imageView.context)
        val request = i_2(imageView.context)
        request.c = "file:///android_asset/images/home_bg.webp"
        request.g(imageView)
        imageLoader.b(request.a())
    }

    private fun startLifecycleCallbacks() {
        this.launchInLifecycle(SplashObserver(this, null))
        this.launchInLifecycle(SplashNavigator(this, null))
    }

    override fun onResume() {
        super.onResume()

        // The pref defaults to true when unset, so the service starts on every resume until
        // first_launch is written as false.
        val isFirstLaunch = getBooleanPref(appPreferences(), "first_launch", true)
        if (isFirstLaunch) {
            try {
                // startService can throw when the app is not allowed to start services. The
                // failure is only logged and the splash carries on.
                startService(Intent(this, AliveMonitorService::class.java))
            } catch (e: RuntimeException) {
                val log = c_2.a
                log.i("LogService")
                log.d(null, "unable to start service")
            }
        }
    }

    /**
     * NONE is enough because the view model is only read from main-thread lifecycle callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 23))

    companion object {
        const val defaultFlag = 0
    }
}
