/*
 * Keeps the app's stored subscription state in line with Play Billing purchases, and gives screens
 * UI states, dialogs, free-use limits and the watermark flag. On creation it starts a refresh, a
 * combined watch of purchases and product details, and a watch of the stored free-use counter.
 * Each purchase/plan combination passes through onSubscriptionStatus into syncPurchaseState. That
 * method writes the prefs, works out an expiry time and schedules a new refresh for that moment.
 * Free-use counts land in saveCounter and dialogState, where isDailyLimitReached compares them
 * with the daily limit config. Errors reach the screen as one-shot events on a channel, while
 * lasting UI states go through a StateFlow.
 */
package app.subscription

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import app.auth.IxveLioApi
import app.account.AppConfigProvider
import app.account.BillingManager
import app.account.ImageUtils
import app.billing.BillingPlan
import app.core.AppContextProvider
import app.dialog.DialogState
import app.time.PeriodUtils
import app.ui.ActiveState
import app.ui.ClearedState
import app.ui.DialogEvent
import app.ui.ErrorCause
import app.ui.ErrorDialog
import app.ui.ErrorKind
import app.ui.GeneralErrorDialog
import app.ui.IdleState
import app.ui.NetworkErrorDialog
import app.ui.ServerOutageDialog
import app.ui.UiState
import app.util.getBooleanPref
import app.util.saveCounterFlow
import app.util.isSubscribedBlocking
import app.util.isWatermarkEnabled
import app.util.setActiveSubscriptionSuspend
import app.util.setBooleanPref
import app.util.setEnabledSuspend
import app.util.setFirebaseJwtToken
import app.util.setLongPref
import app.util.setPurchasedSuspend
import app.util.setStringPref
import app.util.setSubscribeExpireDate
import app.util.unboxOrFalse
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import timber.log.Timber

open class SubscriptionViewModel(
    private val bitmapHandler: ImageUtils,
    private val subscriptionRepository: BillingManager,
    private val context: Context,
    private val call: IxveLioApi,
) : ViewModel() {

    /**
     * Starts as IdleState. setActiveFlag, clearSideEffect and emitState replace it, and collectors
     * see only the latest value.
     */
    private val _sideEffect = MutableStateFlow<UiState>(IdleState)
    val sideEffect = _sideEffect.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector of dialog
     * takes the event. Each event reaches one collector only.
     */
    private val _dialog = Channel<DialogEvent>()
    val dialog = _dialog.receiveAsFlow()

    /**
     * Holds the last count fetched by refreshPollingCount, starting at 0 until the first fetch
     * finishes.
     */
    private val pollingCount = MutableStateFlow(0)

    /**
     * Public and mutable; showSaveCounter rewrites it on every counter emission with null as its
     * first argument.
     */
    val dialogState = MutableStateFlow(DialogState(null, null))

    /**
     * Built on the first isDailyLimitReached call and reused after that.
     */
    private val _dailyLimitConfig by lazy { DailyLimitUsageConfig() }
    /**
     * Stays null until saveCounterFlow first emits; while null, isDailyLimitReached returns false
     * and incrementUsageCounter does nothing.
     */
    var saveCounter: SaveCounter? = null

    /**
     * Read once at construction; true only when all four conditions hold. After that only
     * updateWatermarkFlag changes it.
     */
    private val isWatermarkEnabled: MutableStateFlow<Boolean> = MutableStateFlow(
        AppConfigProvider.getConfig().enableWaterMark.unboxOrFalse() &&
            AppConfigProvider.isWatermarkAvailable() && isWatermarkEnabled() && !getBooleanPref(
            AppContextProvider.getContext(),
            "disable_watermark_by_watch_ads",
            false
        )
    )

    init {
        viewModelScope.launch {
            // refreshSubscription launches its own collector and a polling-count fetch, then
            // returns.
            refreshSubscription()
        }
        viewModelScope.launch {
            // A second collector of purchases and product details, separate from the one
            // refreshSubscription started.
            launchStateUpdate()
        }
        // Each stored counter change is routed to showSaveCounter.
        viewModelScope.launch { saveCounterFlow().collect(::showSaveCounter) }
    }

    /**
     * Keeps [counter], the stored count of the free uses, as it changes. The free editor saves left
     * reach the tools' remainingCount through dialogState: none (null) for a subscriber or while the
     * config gives editor_preview no free count.
     */
    private fun showSaveCounter(counter: SaveCounter) {
        saveCounter = counter
        val free = AppConfigProvider.getConfig().dailyLimitUsage?.get("editor_preview")
        // Example: a config count of 5 with 2 editor previews used gives 3. A subscriber or a
        // missing config entry gives null.
        dialogState.value = DialogState(null, free?.takeUnless { isSubscribedBlocking() }?.minus(counter.getCounter("editor_preview")))
    }

    /**
     * True only for a non-subscriber whose loaded count has reached the configured limit. For
     * example, a limit of 3 and a count of 3 gives true, and a count of 2 gives false. A feature
     * with no limit is never blocked.
     */
    fun isDailyLimitReached(featureType: String): Boolean {
        val counter = saveCounter
        if (isSubscribedBlocking() || counter == null) return false
        val limit = _dailyLimitConfig.getCounter(featureType) ?: return false
        return counter.getCounter(featureType) >= limit
    }

    private suspend fun launchStateUpdate() {
        // Both flows are read through the open getter, so a subclass that overrides
        // getSubscriptionRepository supplies them. A purchase with no matching plan is paired with
        // null.
        val purchasesFlow = getSubscriptionRepository().purchases
        val productsFlow = getSubscriptionRepository().productDetails

        // Pairs every purchase with its billing plan and hands the list to onSubscriptionStatus
        combine(purchasesFlow, productsFlow) { purchases, products ->
            purchases.map { purchase ->
                purchase to products.firstOrNull { plan -> plan.productId in purchase.products }
            }
        }.collectLatest(::onSubscriptionStatus)
    }

    fun refreshPollingCount() {
        viewModelScope.launch {
            // The network call runs on the IO dispatcher, and only its result is written back to
            // pollingCount.
            val count = withContext(Dispatchers.IO) { call.fetchPollingCount() }
            pollingCount.update { count }
        }
    }

    /**
     * Each call starts another collector of purchases and products alongside any already running,
     * and also fetches the polling count.
     */
    fun refreshSubscription() {
        viewModelScope.launch {
            launchStateUpdate()
        }
        refreshPollingCount()
    }

    private suspend fun emitError(code: Int, cause: ErrorCause) {
        // Maps the code to a kind. For example, 1600 gives NETWORK, 1500 gives SERVER_OUTAGE, and
        // any other code gives API.
        val command = when (code) {
            1600 -> ErrorKind.NETWORK
            1500 -> ErrorKind.SERVER_OUTAGE
            else -> ErrorKind.API
        }
        _dialog.send(ErrorDialog(command, null, cause))
    }

    suspend fun handleErrorResult(error: CustomResult.Error) {
        // 1400 and any unlisted code both give the general dialog; 1500 and 1600 get their own
        // dialogs.
        val dialog: DialogEvent = when (error.errorCode) {
            1400 -> GeneralErrorDialog()
            1500 -> ServerOutageDialog()
            1600 -> NetworkErrorDialog()
            else -> GeneralErrorDialog()
        }
        _dialog.send(dialog)
    }

    fun executeWithSideEffect(error: DialogEvent) {
        // Launched so that non-suspending callers can send. The launched coroutine waits there
        // until the dialog flow is collected.
        viewModelScope.launch { _dialog.send(error) }
    }

    fun clearSideEffect() {
        _sideEffect.update {
            ClearedState
        }
    }

    open fun onSubscriptionStatus(purchaseToBillingPlans: List<Pair<Purchase?, BillingPlan?>>) {
        viewModelScope.launch {
            // Only the first pair whose purchase is PURCHASED counts, so pending purchases are
            // skipped. For example, [(pending, A), (purchased, B)] syncs B, and a list with none
            // syncs null.
            syncPurchaseState(
                purchaseToBillingPlans.firstOrNull { (purchase, _) ->
                    purchase?.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            )
        }
    }

    /**
     * Open, like getSubscriptionRepository, so a subclass can hand out a different instance.
     */
    open fun getBitmapHandler(): ImageUtils {
        return bitmapHandler
    }

    open fun getSubscriptionRepository(): BillingManager = subscriptionRepository

    fun updateWatermarkFlag() {
        // Recomputes the constructor's expression. A true disable_watermark_by_watch_ads pref
        // turns the watermark off even when the config enables it.
        isWatermarkEnabled.value = (AppConfigProvider.getConfig().enableWaterMark.unboxOrFalse() &&
            AppConfigProvider.isWatermarkAvailable() && isWatermarkEnabled() &&
            !getBooleanPref(
                AppContextProvider.getContext(),
                "disable_watermark_by_watch_ads",
                false
            ))
    }

    protected suspend fun syncPurchaseState(result: Pair<Purchase?, BillingPlan?>?) {
        // True exactly when a pair was passed, whatever the pair holds.
        val hasPurchase = result?.run {
            return@run true
        } ?: false

        // Compares against the stored subscribed flag before the steps below change it; any change
        // in status resets the access-token expiry to 0.
        if (isSubscribedBlocking() != hasPurchase) {
            setLongPref(AppContextProvider.getContext(), "ACCESS_TOKEN_EXPIRED_AT", 0)
        }

        // Marks the subscription active only on the change from not subscribed to subscribed.
        if (!isSubscribedBlocking() && hasPurchase) {
            setActiveSubscriptionSuspend(true)
        }

        if (!hasPurchase) {
            setActiveSubscriptionSuspend(false)
        }

        // Always written, so the purchased flag follows the latest sync.
        setPurchasedSuspend(hasPurchase)

        Timber.d("Premium Plan status activated? :${result != null}")

        // With no purchase, every pref below is cleared: IS_LIFETIME to false and the strings to
        // empty.
        setBooleanPref(
            AppContextProvider.getContext(), "IS_LIFETIME", result?.second?.isLifetime.unboxOrFalse()
        )
        setStringPref(
            AppContextProvider.getContext(), "SUBSCRIPTION_TYPE", result?.second?.subscriptionType ?: ""
        )

        // Uses the purchase's first product, falls back to its first sku, and otherwise uses an
        // empty string.
        setStringPref(
            AppContextProvider.getContext(),
            "PRODUCT_ID",
            result?.first?.products?.firstOrNull() ?: (result?.first?.skus?.firstOrNull() ?: "")
        )
        setStringPref(
            AppContextProvider.getContext(), "PURCHASE_TOKEN", result?.first?.purchaseToken ?: ""
        )
        setStringPref(
            AppContextProvider.getContext(), "ORDER_ID", result?.first?.orderId ?: ""
        )

        val packageName = result?.first?.packageName ?: ""
        val productId: String = result?.first?.products?.firstOrNull() ?: ""
        // The product id and the package name fill the two %s slots in order, and both are empty
        // when there is no purchase.
        val url =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
                .format(productId, packageName)
        setStringPref(
            AppContextProvider.getContext(), "SUBSCRIPTION_MANAGEMENT_URL", url
        )

        // Runs only when both the purchase time and the plan's billing period are present.
        // Otherwise the stored expiry and the scheduled refresh are left untouched.
        result?.first?.purchaseTime?.let { purchaseTime ->
            result?.second?.billingPeriod?.let { period ->
                val subscriptionPeriod = Date(purchaseTime)
                val expectedPeriod = PeriodUtils.parsePeriod(period)
                val calendar = Calendar.getInstance().apply { time = subscriptionPeriod }
                // The fields are added from largest to smallest, and Calendar clamps overflowing
                // days. For example, one month after the 31st of a month lands on the last day of
                // a 30-day month.
                calendar.add(Calendar.YEAR, expectedPeriod.years)
                calendar.add(Calendar.MONTH, expectedPeriod.months)
                calendar.add(Calendar.DATE, expectedPeriod.days)
                calendar.add(Calendar.HOUR, expectedPeriod.hours)
                calendar.add(Calendar.MINUTE, expectedPeriod.minutes)
                val expireTimeMillis = calendar.timeInMillis
                setLongPref(AppContextProvider.getContext(), "SUBSCRIPTION_EXPIRED_AT", expireTimeMillis)
                // Example: 3 days left gives 259,200,000 ms, and the refresh below fires after
                // that delay. At or past expiry the time is still stored, but no refresh is
                // scheduled.
                val timeLeftUntilExpiry = calendar.timeInMillis - System.currentTimeMillis()
                if (timeLeftUntilExpiry > 0) {
                    viewModelScope.launch {
                        delay(timeLeftUntilExpiry)
                        // The refresh runs a new sync, which may schedule the next refresh in
                        // turn.
                        refreshSubscription()
                    }
                }
            }
        }

        if (hasPurchase.not()) {
            return
        }
        // With an active purchase the separate Firebase sign-in session and its stored token are reset
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        setEnabledSuspend(false)
        setSubscribeExpireDate(0)
        setFirebaseJwtToken("")
    }

    fun setActiveFlag(active: Boolean) {
        _sideEffect.update {
            // Replaces whatever state was current, including an error state the screen has not yet
            // handled.
            ActiveState(active)
        }
    }

    /**
     * A member extension, so it can only be called inside this view model. It shares the flow in
     * viewModelScope, keeps the upstream alive for 5 seconds after the last subscriber leaves, and
     * shows defaultValue until the first emission.
     */
    fun <T> Flow<T>.toStateFlow(defaultValue: T): StateFlow<T> {
        return this.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = defaultValue
        )
    }

    /** Hands [state] to the screen, which shows it (BaseActivity.handleErrorState). */
    fun emitState(state: UiState) {
        // StateFlow ignores a value equal to the current one, so repeating the same state does not
        // notify collectors again.
        _sideEffect.value = state
    }

    /** Whether a save adds the watermark. */
    val watermarkEnabled: StateFlow<Boolean>
        get() = isWatermarkEnabled

    /**
     * Starts Play's purchase flow for [plan]; [isPromotion] tells that the offer came from a
     * promotion. A plan whose product details are not loaded can't be bought.
     */
    fun purchase(activity: android.app.Activity, plan: billing.ProductDetailsHolder, isPromotion: Boolean) {
        val details = plan.productDetails ?: return
        // Builds parameters with a single ProductDetailsParams for the plan's loaded details.
        val params = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        // Uses the constructor field directly rather than the overridable
        // getSubscriptionRepository.
        subscriptionRepository.launchBillingFlow2(activity, params)
    }

    /** Told by ConfigLoader after a remote-config fetch: 1 when it activated new values, which the watermark flag is read from. */
    fun onConfigChanged(activated: Int) {
        // Any other value, such as 0, leaves the watermark flag as it was.
        if (activated == 1) updateWatermarkFlag()
    }
}
