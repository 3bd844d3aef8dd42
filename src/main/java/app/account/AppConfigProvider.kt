package app.account

import app.subscription.ConfigProvider
import billing.ProductDetailsHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson

/**
 * The app's remote config: every value by key, and the settings read from it.
 */
object AppConfigProvider {

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /** Every key with its value and source, read anew on each access. */
    val configValues: Map<String, FirebaseRemoteConfigValue>
        get() = remoteConfig.all

    /** The premium plans of the config; null when the value is missing, empty when unreadable. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun premiumPlans(): List<ProductDetailsHolder>? = ConfigProvider(1)() as List<ProductDetailsHolder>?

    /** The Gson that reads the config's JSON values. */
    val gson = Gson()
}
