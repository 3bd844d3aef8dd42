package premium

import billing.ProductDetailsHolder

/** What the premium screen shows; isActive turns false once the user closes it. */
data class PremiumUiState(
    val screenMode: ScreenMode = ScreenMode.NORMAL,
    val toggleOn: Boolean = true,
    val selectedService: String = "",
    val subscription: SubscriptionInfo? = null,
    val plans: List<ProductDetailsHolder> = emptyList(),
    val isActive: Boolean = true,
)
