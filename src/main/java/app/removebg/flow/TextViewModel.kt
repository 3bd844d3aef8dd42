package app.removebg.flow

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import export.ExportRepository

/**
 * The view model of the detect-and-remove-background screen, taken from that screen's store and
 * Koin scope (ProvidersLambda kind 8).
 */
class TextViewModel(
    val exportRepository: ExportRepository,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
