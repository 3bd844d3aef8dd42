package premium

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The premium screen's state: its mode, the user's subscription and the plans on offer. */
class PremiumViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    val uiState = MutableStateFlow(PremiumUiState())

    val subscriptionInfo = MutableLiveData<SubscriptionInfo>()

    private val _closeEvent = Channel<Unit>(Channel.CONFLATED)

    /** Emits when the screen is to close. */
    val closeEvent = _closeEvent.receiveAsFlow()

    /** Keeps the plans in step with the billing manager's premium plans. */
    fun loadPlans() {
        viewModelScope.launch {
            getSubscriptionRepository().productDetails.collect { plans ->
                uiState.update { it.copy(plans = plans) }
            }
        }
    }

    /** Opens the home screen when the premium screen closes onto it. */
    val navigator = PremiumNavigator()

    /** Ends the screen's session; the screen then closes (ActionLambda kind 21). */
    fun close() {
        uiState.update { it.copy(isActive = false) }
    }

    /** Asks the screen to finish. */
    fun onClosed() {
        _closeEvent.trySend(Unit)
    }
}
