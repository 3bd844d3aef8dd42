package app.account

import app.subscription.ConfigProvider
import app.util.isSubscribedBlocking
import billing.ProductDetailsHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import config.readConfig
import ixvelio.app.remove.data.LimitedDealConfig
import services.ServiceItem
import ixvelio.app.remove.data.AppRemoteConfig
import ixvelio.app.remove.data.VersionConfig
import ixvelio.app.remove.data.OnboardingPlanConfig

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

    /** The APP_CONFIG config; all defaults when it is missing or unreadable. */
    @JvmStatic
    fun getConfig(): AppRemoteConfig =
        AppRemoteConfig::class.java.readConfig("APP_CONFIG") ?: AppRemoteConfig()

    /** Whether saved images may carry the watermark: only while the user holds no subscription. */
    @JvmStatic
    fun isWatermarkAvailable(): Boolean = !isSubscribedBlocking()

    /** The VERSION_CONFIG config; null until it is fetched or when unreadable. */
    @JvmStatic
    fun getVersionConfig(): VersionConfig? = VersionConfig::class.java.readConfig("VERSION_CONFIG")

    /** The limited deal of the LIMITED_DEAL_CONFIG config; a disabled deal when missing or unreadable. */
    @JvmStatic
    fun getLimitedDealConfig(): LimitedDealConfig =
        with(LimitedDealConfig::class.java) { readConfig("LIMITED_DEAL_CONFIG") } ?: LimitedDealConfig()

    /** The enabled services of the SERVICES_CONFIG_V2 config, or the built-in list. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getServices(): List<ServiceItem> = ConfigProvider(3)() as List<ServiceItem>

    /** Whether the config turns ads on (IS_ADS_ENABLED); off when missing. */
    @JvmStatic
    fun isAdsEnabled(): Boolean = remoteConfig.getBoolean("IS_ADS_ENABLED")

    /** The ONBOARDING_PLAN_CONFIG config; null when missing or unreadable. */
    @JvmStatic
    fun getOnboardingPlanConfig(): OnboardingPlanConfig? =
        OnboardingPlanConfig::class.java.readConfig("ONBOARDING_PLAN_CONFIG")

    /** The REMOVE_BG_CONFIG config; its defaults when missing or unreadable. */
    @JvmStatic
    fun removeBgConfig(): ixvelio.app.remove.data.RemoveBgConfig =
        ixvelio.app.remove.data.RemoveBgConfig::class.java.readConfig("REMOVE_BG_CONFIG")
            ?: ixvelio.app.remove.data.RemoveBgConfig()

    /** The video enhancer's config (VIDEO_ENHANCER_CONFIG); its defaults when not set. */
    @JvmStatic
    fun videoEnhancerConfig(): ixvelio.app.remove.data.VideoEnhancerConfig =
        ixvelio.app.remove.data.VideoEnhancerConfig::class.java.readConfig("VIDEO_ENHANCER_CONFIG")
            ?: ixvelio.app.remove.data.VideoEnhancerConfig()
}
