package ixvelio.app.remove.screen.aiart

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.AiArtRepository
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.core.AppDispatchers
import app.subscription.SubscriptionViewModel

/** View model of the AI-art tool. */
class AiArtViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val aiArtRepository: AiArtRepository,
    val savedStateHandle: SavedStateHandle,
    val dispatchers: AppDispatchers,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
