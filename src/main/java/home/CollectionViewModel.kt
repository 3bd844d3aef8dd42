package home

import android.app.Application
import app.account.BillingManager
import app.account.ImageUtils
import app.account.MediaRepository
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the home screen's collections. */
class CollectionViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    application: Application,
    api: IxveLioApi,
    val mediaRepository: MediaRepository,
) : SubscriptionViewModel(imageUtils, billingManager, application, api)
