package app.subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.util.unboxOrFalse
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

abstract class BaseToolViewModel(
    bitmapHandler: ImageUtils,
    subscriptionRepository: BillingManager,
    context: Context,
    call: IxveLioApi
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, call) {

    abstract val toolName: String

    /**
     * The count starts at 0 until dialogState emits through the adapter, which it does once a
     * screen collects the count.
     */
    val remainingCount: StateFlow<Any?> =
        FlowAdapter(dialogState, this, 0).stateIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * The initial 0 counts as depleted. A null count is passed to unboxOrFalse rather than treated
     * as zero.
     */
    val isDepleted: Boolean
        get() = (remainingCount.value as Int?)?.let { it <= 0 }.unboxOrFalse()

}
