package billing

/**
 * A plan's prices as the store formats them: [price] is what the first offer phase charges and
 * [originalPrice] what the plan costs after it (the same for a one-time product).
 */
data class PlanPrice(
    val productId: String?,
    val price: String,
    val originalPrice: String,
)

/** The prices of this plan; empty while its product details are not loaded. */
fun ProductDetailsHolder.toPlanPrice(): PlanPrice {
    val details = productDetails ?: return PlanPrice(productId, "", "")
    val oneTime = details.oneTimePurchaseOfferDetails
    if (oneTime != null) return PlanPrice(productId, oneTime.formattedPrice, oneTime.formattedPrice)
    val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
    return PlanPrice(productId, phases.firstOrNull()?.formattedPrice ?: "", phases.lastOrNull()?.formattedPrice ?: "")
}
