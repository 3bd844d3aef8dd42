/*
 * Keeps the preview's background opacity in a StateFlow that starts at 100 and that setOpacity
 * replaces outright.
 */
package passport

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** View model of the passport photo's preview screen: the opacity of the photo's background. */
class PassportPreviewViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    /**
     * No range check: any Int passed to setOpacity is stored as is, and setting an equal value
     * emits nothing new to collectors.
     */
    private val _opacity = MutableStateFlow(100)
    val opacity: StateFlow<Int> = _opacity.asStateFlow()

    fun setOpacity(opacity: Int) {
        _opacity.value = opacity
    }
}
