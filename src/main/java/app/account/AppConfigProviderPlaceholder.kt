package app.account

import billing.ProductDetailsHolder

/**
 * Placeholder for AppConfigProvider, which the developer-screen job writes; replaced by that class
 * at merge. Only the member that BillingManager uses: the premium plans of the config.
 */
object AppConfigProvider {
    var plans: List<ProductDetailsHolder>? = null

    fun premiumPlans(): List<ProductDetailsHolder>? = plans
}
