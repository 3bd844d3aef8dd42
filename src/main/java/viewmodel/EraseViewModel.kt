/*
 * Exposes the passport maker's template list, read once when the view model is built, alongside
 * the user repository.
 */
package viewmodel

import users.UserRepository
import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.ConfigProvider
import app.subscription.SubscriptionViewModel
import ixvelio.app.remove.passportmaker.data.PassportMakerHomeConfig
import ixvelio.app.remove.passportmaker.data.PassportTemplate

/** The passport maker's home: its templates, from the passport maker home config. */
class EraseViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    val userRepository: UserRepository,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    /**
     * A config without templates gives an empty list; a config of another type throws a
     * ClassCastException here.
     */
    val templates: List<PassportTemplate> =
        (ConfigProvider(7)() as PassportMakerHomeConfig).templates.orEmpty()
}
