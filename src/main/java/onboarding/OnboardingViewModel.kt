/*
 * Holds the home screen's onboarding state: feature data, a queue of popups and the pending home
 * instruction, each in a MutableStateFlow. On creation it launches five coroutines, among them
 * OnboardingFlow, which adds popups through enqueuePopup. The UI removes the head of the queue
 * with dismissPopup, which also moves the video enhancer status from 1 to 2 and publishes that
 * instruction. Limited deals, deeplink templates and session counts come from app config, the
 * template repository and preferences.
 */
package onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import analytics.Analytics
import app.util.getIntPref
import app.util.getLongPref
import app.util.getLimitedDealStartTime
import app.util.isFeatureEnabled
import app.util.setIntPref
import billing.toPlanPrice
import content.ContentRepository
import home.HomeUiState
import intents.readLaunchData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import imaging.RemoveLifecycleObserver
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.core.AppContextProvider
import app.account.AppConfigProvider
import app.account.BillingManager
import repository.PreferencesRepository
import ixvelio.app.remove.data.FeedItemData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.template.Template
import app.melvovan.cache.TemplateRepository2

/**
 * Passes the preferences, billing, context and API dependencies to SubscriptionViewModel, which
 * supplies getSubscriptionRepository. The analytics, content and template repositories stay with
 * this class.
 */
class OnboardingViewModel(
    val savedState: SavedStateHandle,
    preferencesRepository: PreferencesRepository,
    billingManager: BillingManager,
    context: Context,
    ixveLioApi: IxveLioApi,
    val analytics: Analytics,
    val contentRepository: ContentRepository,
    val templateRepository: TemplateRepository2,
) : SubscriptionViewModel(
        preferencesRepository,
        billingManager,
        context,
        ixveLioApi,
    ), RemoveLifecycleObserver {
    /**
     * The source that isFeatureEnabled and findInstruction read, and where the limited-deal fields
     * are written.
     */
    val featureState: MutableStateFlow<HomeUiState> = MutableStateFlow(
        value = HomeUiState(),
    )
    /**
     * Popups in order; the head is the entry that dismissPopup removes.
     */
    val popupQueue: MutableStateFlow<PopupQueueState> = MutableStateFlow(
        value = PopupQueueState(),
    )
    /**
     * Receives the instruction found by findInstruction once the queue empties; starts as an empty
     * HomeInstructionState.
     */
    val instructionState: MutableStateFlow<HomeInstructionState> = MutableStateFlow(
        value = HomeInstructionState(),
    )

    init {
        // All five run concurrently in viewModelScope and are cancelled when the view model is
        // cleared. Their launch order does not fix the order in which they finish.
        viewModelScope.launch(block = StartupTask(this, context))
        viewModelScope.launch(block = FeaturesObserver(this))
        viewModelScope.launch(block = EditsObserver(this))
        viewModelScope.launch(block = PurchasesObserver(this))
        viewModelScope.launch(block = OnboardingFlow(this))
    }

    /**
     * Returns true only when a limited-deal popup was enqueued.
     */
    suspend fun showLimitedDealIfNeeded(): Boolean {
        // When the no-argument isFeatureEnabled is true, it returns before featureState is
        // touched.
        if (isFeatureEnabled()) return false
        val dealConfig = AppConfigProvider.getLimitedDealConfig()
        val shouldShowPopup = dealConfig.shouldShowLimitedDealPopup()
        if (shouldShowPopup) {
            // first() waits for the first product list. This early return, and the missing-plan
            // return below, leave featureState unchanged.
            val products = getSubscriptionRepository().productDetails.map { plans -> plans.map { it.toPlanPrice() } }.first() ?: return false
            val targetProduct =
                products.firstOrNull { product ->
                    product.productId == dealConfig.planId
                } ?: return false
            val limitedDeal = LimitedDeal(
                getLimitedDealStartTime(),
                dealConfig.durationMillis,
                targetProduct.price,
                targetProduct.originalPrice,
                dealConfig,
            )
            if (dealConfig.isPopup) {
                enqueuePopup(
                    entry = limitedDeal,
                )
            } else {
                // A deal that is not a popup is shown inline through featureState instead of the
                // queue.
                featureState.update { existing ->
                    existing.copy(limitedDeal = limitedDeal)
                }
            }
            com.bumptech.glide.d_2.W().w()
        }
        // Runs whenever the early returns above were not taken, even when no popup was due.
        featureState.update { existing ->
            existing.copy(
                isLimitedDealAvailable = dealConfig.isLimitedDealAvailable(),
                limitedDealStartTime = getLimitedDealStartTime(),
                limitedDealDurationMillis = dealConfig.durationMillis,
                giftBoxBackgroundColor = dealConfig.giftBoxBackgroundColor,
            )
        }
        // Example: with shouldShowPopup true and isPopup false, the deal is stored inline and
        // false is returned, so OnboardingFlow goes on to its next step.
        return shouldShowPopup && dealConfig.isPopup
    }

    suspend fun fetchDeeplinkTemplate(data: FeedItemData): Template? {
        // A deeplink without item_id sends an empty id to the repository.
        val itemId = Uri.parse(data.deeplink).getQueryParameter("item_id")
        return try {
            when (val result = templateRepository.getTemplate(itemId ?: "")) {
                is CustomResult.Success -> result.data
                is CustomResult.Error -> null
            }
        } catch (e: Exception) {
            // Any exception ends the same way as an Error result: no template.
            null
        }
    }

    fun isFeatureEnabled(featureId: String): Boolean = featureState.value.hasFeature(featureId)

    /**
     * Appends to the end with no duplicate check, so the same entry can be queued twice.
     */
    fun enqueuePopup(entry: HomePopup) {
        val popups = popupQueue.value.popups.toMutableList()
        popups.add(entry)
        popupQueue.update { existing ->
            existing.copy(popups = popups)
        }
    }

    /**
     * Worked example: with mainFeatures [a, b] and moreFeatures [c, d, e, f], b gives position 1
     * as a main feature, e gives position 2, and f at index 3 gives null. A key found in both
     * lists is treated as a main feature.
     */
    fun findInstruction(featureId: String): HomeInstructionState? {
        val allFeatures = buildList {
            addAll(featureState.value.mainFeatures)
            addAll(featureState.value.moreFeatures)
        }
        val feature = allFeatures.firstOrNull { featureId == it.key }
        val mainIndex = featureState.value.mainFeatures
            .indexOfFirst { featureId == it.key }
            .takeIf { it >= 0 }
        // Only the first three of the other features are considered.
        val moreIndex = featureState.value.moreFeatures
            .indexOfFirst { featureId == it.key }
            .takeIf { it in 0 until 3 }
        val position = mainIndex ?: moreIndex ?: return null
        return HomeInstructionState(
            feature,
            mainIndex != null,
            featureState.value.mainFeatures.size,
            true,
            position,
        )
    }

    /**
     * Removes the head of the queue; an empty queue stays empty, and the video enhancer check
     * below still runs.
     */
    fun dismissPopup() {
        val popups = popupQueue.value.popups.toMutableList()
        if (popups.isNotEmpty()) {
            popups.removeAt(0)
        }
        if (popups.isEmpty()) {
            // Status 1: the video enhancer popup was shown, so the home instruction comes next.
            if (getIntPref(AppContextProvider.get(), "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS") == 1 &&
                isFeatureEnabled("enhance_video")
            ) {
                // The status becomes 2 before the lookup, so a null instruction is not tried
                // again.
                setIntPref(AppContextProvider.get(), "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS", 2)
                val instruction = findInstruction("enhance_video")
                if (instruction != null) {
                    // The instruction is published before the emptied queue is.
                    instructionState.update { instruction }
                }
            }
        }
        popupQueue.update { existing ->
            existing.copy(popups = popups)
        }
    }

    /** The template a launch deeplink opened, until home has opened it. */
    val deeplinkTemplate: MutableStateFlow<Template?> = MutableStateFlow(null)

    /** Loads the plans and purchases that home's offers read. */
    fun loadData() {
        getSubscriptionRepository().refresh()
    }

    /** A launch carrying a deeplink fetches its template for home to open. */
    suspend fun handleIntent(intent: Intent) {
        val data = intent.readLaunchData() ?: return
        // With no launch data or no template, deeplinkTemplate keeps its previous value.
        fetchDeeplinkTemplate(data)?.let { template -> deeplinkTemplate.update { template } }
    }

    /** The number of sessions counted so far. */
    fun getSessionData(): Long = getLongPref(AppContextProvider.get(), "SESSION_COUNTER")

    /** The state of the walkthrough shown for a service. */
    val uiState: MutableStateFlow<OnboardingState> = MutableStateFlow(OnboardingState())
}
