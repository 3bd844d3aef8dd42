package billing

import com.android.billingclient.api.ProductDetails

/**
 * A premium plan as the PREMIUM_PLANS config lists it, with its Play product details once they
 * are loaded and whether it is purchased (null until purchases were checked).
 */
data class ProductDetailsHolder(
    val productId: String? = null,
    val isLifetime: Boolean? = null,
    val count: Int = 0,
    val isPurchased: Boolean? = null,
    val productDetails: ProductDetails? = null,
    val subscriptionType: String? = null,
    val billingPeriod: String? = null,
) {
    /** The base plan's offer: the subscription offer with no offer id. */
    fun getBaseOffer(): ProductDetails.SubscriptionOfferDetails? =
        productDetails?.subscriptionOfferDetails?.firstOrNull { it.offerId == null }
}
