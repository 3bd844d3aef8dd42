package ixvelio.app.remove.screen.selective

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.BillingManager
import app.account.ImageUtils
import app.account.SelectiveEditSegmenter
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel

/** View model of the selective-edit tool's segments. */
class SelectiveEditViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val segmenter: SelectiveEditSegmenter,
    val savedStateHandle: SavedStateHandle,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
