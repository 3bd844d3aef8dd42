package ixvelio.app.remove.screen.aihair

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.core.AppDispatchers
import app.subscription.SubscriptionViewModel

/** View model of the AI-hair tool. */
class AiHairViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val savedStateHandle: SavedStateHandle,
    val dispatchers: AppDispatchers,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
