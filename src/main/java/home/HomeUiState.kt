package home

import onboarding.LimitedDeal
import services.ServiceItem

/**
 * What home shows: its features (tools) in two groups and the limited deal, if one runs.
 */
data class HomeUiState(
    val mainFeatures: List<ServiceItem> = emptyList(),
    val moreFeatures: List<ServiceItem> = emptyList(),
    val limitedDeal: LimitedDeal? = null,
    val isLimitedDealAvailable: Boolean = false,
    val limitedDealStartTime: Long = 0L,
    val limitedDealDurationMillis: Long = 0L,
    val giftBoxBackgroundColor: String? = null,
) {
    fun hasFeature(featureId: String): Boolean =
        mainFeatures.any { it.key == featureId } || moreFeatures.any { it.key == featureId }
}
