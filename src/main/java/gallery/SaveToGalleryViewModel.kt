package gallery

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.account.MediaRepository
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the save-to-gallery screen. */
class SaveToGalleryViewModel(
    context: Context,
    api: IxveLioApi,
    imageUtils: ImageUtils,
    val mediaRepository: MediaRepository,
    billingManager: BillingManager,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
