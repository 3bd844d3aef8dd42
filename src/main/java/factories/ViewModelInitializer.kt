package factories

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.navigation.SplashViewModel
import org.koin.android.ext.android.get

/**
 * The view model of a screen, by kind, kept in the activity's ViewModelStore. Kind 23: the
 * splash's [SplashViewModel], its services resolved from Koin.
 */
class ViewModelInitializer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        23 -> ViewModelProvider(activity, viewModelFactory {
            initializer {
                SplashViewModel(
                    activity.get(), activity.get(), activity.applicationContext, activity.get(),
                    activity.get(), activity.get(), activity.get()
                )
            }
        })[SplashViewModel::class.java]
        else -> throw IllegalArgumentException("Unknown view model kind $kind")
    }
}
