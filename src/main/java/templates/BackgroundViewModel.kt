/*
 * Extends the subscription view model with two nullable StateFlows, both null until set: the
 * panel's cut-out, written only through setResult, and the template's exported cut-out, which
 * callers write directly.
 */
package templates

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import app.melvovan.cache.TemplateRepository
import export.ExportRepository
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** View model of the editor panel's background choices. */
class BackgroundViewModel(
    val templateRepository: TemplateRepository,
    val exportRepository: ExportRepository,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    /**
     * Kept private so that setResult is the only writer; result exposes it read-only.
     */
    private val _result = MutableStateFlow<MelvoVanRemoveBackgroundItem?>(null)

    /** The cut-out the panel's backgrounds go behind. */
    val result: StateFlow<MelvoVanRemoveBackgroundItem?> = _result.asStateFlow()

    /**
     * An item equal to the current one emits nothing, since a StateFlow skips equal values.
     */
    fun setResult(item: MelvoVanRemoveBackgroundItem) {
        _result.value = item
    }

    /** The cut-out exported for a template (RemoveBackgroundJob). */
    val removedImageState = MutableStateFlow<ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData?>(null)
}
