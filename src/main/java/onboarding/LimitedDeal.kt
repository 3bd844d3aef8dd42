package onboarding

import ixvelio.app.remove.data.LimitedDealConfig

/** A running limited deal: its countdown, the plan's prices and the config it came from. */
data class LimitedDeal(
    val startTime: Long,
    val durationMillis: Long,
    val price: String,
    val originalPrice: String,
    val config: LimitedDealConfig,
) : HomePopup
