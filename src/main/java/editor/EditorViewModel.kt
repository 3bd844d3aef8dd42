package editor

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.melvovan.cache.TemplateCache
import app.subscription.SubscriptionViewModel

/** View model of the template editor. */
class EditorViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val savedStateHandle: SavedStateHandle,
    val cache: TemplateCache,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
