package premium

/** The user's subscription as the premium screen shows it. */
data class SubscriptionInfo(
    val isPremium: Boolean,
    val subscriptionType: String,
    val isLifetime: Boolean = false,
)
