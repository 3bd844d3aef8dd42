package app.subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.BitmapHandler
import app.auth.IxveLioApi
import extensions.unboxOrFalse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import qc.r0_2

abstract class BaseToolViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: BillingManager,
    context: Context,
    call: IxveLioApi
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, call) {

    abstract val toolName: String

    /**
     * The count starts at 0 until dialogState emits through the adapter.
     */
    val remainingCount: StateFlow<Any?> =
        FlowAdapter(dialogState, this, 0).stateIn(viewModelScope, r0_2.b, 0)

    /**
     * The initial 0 counts as depleted. A null count is passed to unboxOrFalse rather than treated
     * as zero.
     */
    val isDepleted: Boolean
        get() = (remainingCount.value as Int?)?.let { it <= 0 }.unboxOrFalse()

}
