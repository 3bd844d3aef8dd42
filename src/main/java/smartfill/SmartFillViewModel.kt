package smartfill

import android.app.Application
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the smart-fill tool. */
class SmartFillViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    application: Application,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, application, api)
