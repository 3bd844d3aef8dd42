package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import templates.StockRepository

/** View model of the insert-layer stock photo tab. */
class StockLayerViewModel(
    val stockRepository: StockRepository,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api)
