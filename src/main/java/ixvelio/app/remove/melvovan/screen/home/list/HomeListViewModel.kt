/*
 * A view model for the home template list that adds only templateRepository to the
 * SubscriptionViewModel it extends; the other constructor arguments are passed straight to that
 * class.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import app.melvovan.cache.TemplateRepository

/** View model of the home screen's template list. */
class HomeListViewModel(
    val templateRepository: TemplateRepository,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    companion object
}
