/*
 * Top-level helpers over two separate stores: a private SharedPreferences file named "snap_edit",
 * reached through the get/set*Pref functions, and editorDataStore, reached through the preference
 * keys declared here. Both are reached through AppContextProvider.get(), so every store helper
 * depends on it returning the application. Subscription state can be observed as a Flow or read
 * once by blocking the calling thread. The remaining helpers launch coroutines tied to a
 * lifecycle, run UI effects (vibration, spinning animation, status bar, one-shot layout callback)
 * and check connectivity.
 */
@file:JvmName("AppUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.core.AppContextProvider
import app.editor.editorDataStore
import app.subscription.BaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveCounter

/**
 * These keys live in editorDataStore. A value written under one of them is never visible through
 * the "snap_edit" SharedPreferences helpers, and the reverse holds too.
 */
val SUPER_ERASE_TOOLTIP_SHOWN_KEY = booleanPreferencesKey("is_super_erase_tooltip_shown")
val SUPER_ERASE_ENABLED_KEY = booleanPreferencesKey("is_super_erase_enabled")
/**
 * Holds a SaveCounter encoded as a JSON string, not a number.
 */
val SAVING_COUNTER_KEY = stringPreferencesKey("saving_counter")
val SUBSCRIBE_EXPIRE_DATE_KEY = longPreferencesKey("subscribe_expire_date")
val HAS_ACTIVE_SUBSCRIPTION_KEY = booleanPreferencesKey("has_active_subscription")
val APPSUMO_ACTIVE_SUBSCRIPTION_KEY = booleanPreferencesKey("is_appsumo_active_subscription")

/**
 * Blocks the calling thread exactly as isSubscribedBlocking does.
 */
fun isFeatureEnabled() = isSubscribedBlocking()

/**
 * Gives a 20 ms pulse: from API 26 through VibrationEffect, before that through the older long
 * overload.
 */
fun vibrate(context: Context) {
    // The cast throws if the system returns no vibrator service.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
    } else vibrator.vibrate(20L)
}

/**
 * Returns the caller's default when the key is absent. getIntPref and getLongPref return 0 and
 * getStringPref returns null in that case.
 */
fun getBooleanPref(app: IxveLioApplication, key: String, value: Boolean): Boolean {
    val preferences = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
    return preferences.getBoolean(key, value)
}

fun getIntPref(app: IxveLioApplication, key: String): Int {
    val preferences = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
    return preferences.getInt(key, 0)
}

fun getLongPref(app: IxveLioApplication, key: String): Long {
    val preferences = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
    return preferences.getLong(key, 0)
}

fun getStringPref(app: IxveLioApplication, key: String): String? {
    val preferences = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
    return preferences.getString(key, null)
}

/**
 * apply() updates the in-memory map at once and writes to disk in the background, so a get
 * straight after a set sees the new value.
 */
fun setIntPref(app: IxveLioApplication, key: String, value: Int) {
    app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
}

fun setLongPref(app: IxveLioApplication, key: String, value: Long) {
    app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putLong(key, value).apply()
}

fun setStringPref(app: IxveLioApplication, key: String, value: String) {
    app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

fun setBooleanPref(app: IxveLioApplication, key: String, value: Boolean) {
    app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

/**
 * Only Wi-Fi, cellular and ethernet count; any other transport gives false. It never checks that
 * the network actually reaches the internet.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

/**
 * getUriForFile throws IllegalArgumentException when the file is outside the paths configured for
 * this authority.
 */
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(
        context, "ixvelio.app.remove.fileprovider", file
    )

/**
 * Unwraps baseContext until an Activity turns up. A theme wrapper around an Activity returns that
 * Activity; the application context ends the loop, and error throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    error("no activity")
}

/**
 * Emits again whenever either flag changes, true when either is true; a missing key counts as
 * false.
 */
fun createSubscriptionFlows(): Flow<Boolean> {
    return combine(
        AppContextProvider.get()
            .editorDataStore.data.map { it[HAS_ACTIVE_SUBSCRIPTION_KEY] ?: false },
        AppContextProvider.get()
            .editorDataStore.data.map { it[APPSUMO_ACTIVE_SUBSCRIPTION_KEY] ?: false }
    ) { hasActive, isAppsumo -> hasActive || isAppsumo }
}

/**
 * Gives 0 when no start time was ever stored.
 */
fun getLimitedDealStartTime(): Long =
    getLongPref(AppContextProvider.get(), "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS")

fun setWatermarkDisabledByAds(disabled: Boolean) {
    setBooleanPref(
        AppContextProvider.get(),
        "disable_watermark_by_watch_ads",
        disabled
    )
}

/**
 * Defaults to true until something stores false.
 */
fun isWatermarkEnabled(): Boolean {
    return getBooleanPref(AppContextProvider.get(), "enable_watermark", true)
}

fun setFirebaseJwtToken(value: String) {
    setStringPref(AppContextProvider.get(), "FIREBASE_JWT_TOKEN", value)
}

fun setReferrer(value: String) {
    setStringPref(AppContextProvider.get(), "REFERRER", value)
}

/**
 * The block starts each time the activity reaches STARTED, is cancelled when it drops below, and
 * may therefore run many times. The outer coroutine lives until the activity is destroyed.
 */
fun AppCompatActivity.launchInLifecycle(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * Must be called once the fragment's view exists, because viewLifecycleOwner throws before that.
 */
fun Fragment.launchInViewLifecycle(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * The plain block runs once per entry into STARTED; afterwards the inner scope sits idle until the
 * owner stops.
 */
@JvmSuppressWildcards
fun LifecycleOwner.launchOnLifecycle(block: () -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * One full turn around the view's centre every 700 ms at constant speed, repeating until the
 * caller cancels it.
 */
fun createRotateAnimation(): RotateAnimation {
    val rotate = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotate.interpolator = LinearInterpolator()
    rotate.repeatCount = Animation.INFINITE
    rotate.duration = 700L
    return rotate
}

/**
 * Takes one snapshot of the flags and does not follow later changes. It blocks the thread until
 * DataStore loads, which can stall the UI on the main thread.
 */
fun isSubscribedBlocking(): Boolean = runBlocking {
    AppContextProvider.get().editorDataStore.data.map {
        it[HAS_ACTIVE_SUBSCRIPTION_KEY].unboxOrFalse() ||
                it[APPSUMO_ACTIVE_SUBSCRIPTION_KEY].unboxOrFalse()
    }.first()
}

fun Boolean?.unboxOrFalse() = this ?: false

/**
 * Compares calendar days in the default locale and time zone. 23:30 and 00:30 the next day give
 * false although they are one hour apart. Any exception also gives false.
 */
fun isSameDay(date1: Long, date2: Long): Boolean {
    return try {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        sdf.format(Date(date1)) == sdf.format(Date(date2))
    } catch (e: Exception) {
        false
    }
}

/** The stored count of the limited features' uses, as it changes; none when nothing is stored. */
fun saveCounterFlow(): Flow<SaveCounter> =
    AppContextProvider.get().editorDataStore.data.map { it[SAVING_COUNTER_KEY]?.let { json -> Json.decodeFromString<SaveCounter>(json) } ?: SaveCounter() }

/** The stored count of the limited features' uses; none when nothing is stored. */
suspend fun getSaveCounter(): SaveCounter = saveCounterFlow().first()

/**
 * Replaces the whole stored JSON. saveCounterFlow decodes it back, and that decoding throws if the
 * stored string is not valid SaveCounter JSON.
 */
suspend fun saveCounter(counter: SaveCounter) {
    AppContextProvider.get().editorDataStore.edit { it[SAVING_COUNTER_KEY] = Json.encodeToString(counter) }
}

suspend fun setSubscribeExpireDate(expireDate: Long) {
    AppContextProvider.get().editorDataStore.edit { it[SUBSCRIBE_EXPIRE_DATE_KEY] = expireDate }
}

/**
 * Touches only one of the two flags, so isSubscribedBlocking can still be true after storing false
 * here.
 */
suspend fun setActiveSubscriptionSuspend(isActive: Boolean) {
    AppContextProvider.get().editorDataStore.edit { it[HAS_ACTIVE_SUBSCRIPTION_KEY] = isActive }
}

suspend fun setEnabledSuspend(enabled: Boolean) {
    AppContextProvider.get().editorDataStore.edit { it[SUPER_ERASE_ENABLED_KEY] = enabled }
}

/**
 * Clears translucency and lets the window draw the bar background so that the transparent colour
 * takes effect. LAYOUT_FULLSCREEN puts content under the status bar, and LIGHT_STATUS_BAR asks for
 * dark icons.
 */
fun makeStatusBarTransparent(activity: BaseActivity) {
    activity.window.apply {
        @Suppress("DEPRECATION")
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        @Suppress("DEPRECATION")
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        @Suppress("DEPRECATION")
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        @Suppress("DEPRECATION")
        statusBarColor = Color.TRANSPARENT
    }
}

/**
 * The listener removes itself on the first global layout and then calls block, so block runs once,
 * after the next layout pass.
 */
fun View.doOnLayout(block: (view: View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block(this@doOnLayout)
        }
    })
}

/**
 * Separate from the subscription keys; neither isSubscribedBlocking nor createSubscriptionFlows
 * reads it.
 */
val HAS_PURCHASED_KEY = booleanPreferencesKey("has_purchased")

suspend fun setPurchasedSuspend(isPurchased: Boolean) {
    AppContextProvider.get().editorDataStore.edit { it[HAS_PURCHASED_KEY] = isPurchased }
}

/**
 * Stored in "snap_edit", not in editorDataStore.
 */
fun setBackgroundState(isInBackground: Boolean) {
    setBooleanPref(AppContextProvider.get(), "is_in_background", isInBackground)
}

/** Fetches the remote config and activates it; true when new values were activated. */
suspend fun refreshConfig(): Boolean =
    FirebaseRemoteConfig.getInstance().fetchAndActivate().await()

/** Notes that the user has seen the super-erase explanation (LoginStatusChecker reads it). */
suspend fun refreshUserState() {
    // edit suspends until DataStore has written the new value.
    AppContextProvider.get().editorDataStore.edit { it[SUPER_ERASE_TOOLTIP_SHOWN_KEY] = true }
}
