package ixvelio.app.remove

import android.app.Application
import android.content.Context
import app.di.allAppModule
import app.di.dataModule
import app.di.networkModule
import app.di.time
import app.di.viewModelModule
import app.util.MemoryLogTree
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The Application that the manifest names: holds the instance, the global "snap_edit" prefs and
 * the backend's base url, and starts Koin.
 */
class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(MemoryLogTree())
        FirebaseApp.initializeApp(this)
        // The Firebase app whose Auth the sign-in, the splash and the backend's token headers read.
        // Robolectric makes a new Application per test in one process, where the app still exists.
        if (FirebaseApp.getApps(this).none { it.name == "sign_in_firebase" }) FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder().setApplicationId(getString(R.string.sign_in_firebase_app_id)).build(),
            "sign_in_firebase"
        )
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(viewModelModule, allAppModule, dataModule, networkModule, time)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication

        @JvmStatic
        fun getBaseUrl(): String = instance.getString(R.string.base_api_url)

        private fun prefs(context: Context) = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

        @JvmStatic
        fun getGlobalString(context: Context, key: String): String? = prefs(context).getString(key, null)

        @JvmStatic
        fun setGlobalString(context: Context, key: String, value: String) =
            prefs(context).edit().putString(key, value).apply()

        @JvmStatic
        fun getGlobalLong(context: Context, key: String): Long = prefs(context).getLong(key, 0)

        @JvmStatic
        fun setGlobalLong(context: Context, key: String, value: Long) =
            prefs(context).edit().putLong(key, value).apply()

        @JvmStatic
        fun getGlobalInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

        @JvmStatic
        fun setGlobalInt(context: Context, key: String, value: Int) =
            prefs(context).edit().putInt(key, value).apply()

        @JvmStatic
        fun getGlobalBoolean(context: Context, key: String, value: Boolean): Boolean =
            prefs(context).getBoolean(key, value)

        @JvmStatic
        fun setGlobalBoolean(context: Context, key: String, value: Boolean) =
            prefs(context).edit().putBoolean(key, value).apply()

        /** The application, read as a call by Kotlin callers; its JVM name leaves getInstance() to [instance]. */
        @JvmName("instanceOf")
        fun getInstance(): IxveLioApplication = instance
    }
}
