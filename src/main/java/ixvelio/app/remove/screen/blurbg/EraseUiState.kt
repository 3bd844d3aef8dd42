package ixvelio.app.remove.screen.blurbg

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.account.ProStatusStore
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the blur-background tool's mask. */
class EraseUiState(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val proStatusStore: ProStatusStore,
    val blurBgProcessor: BlurBgProcessor,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
