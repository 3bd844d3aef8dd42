package batch

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.account.PrefsRepository
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the batch remove-background screen. */
class BatchRemoveViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val prefs: PrefsRepository,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
