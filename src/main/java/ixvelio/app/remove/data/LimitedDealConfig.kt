package ixvelio.app.remove.data

import app.util.getLimitedDealStartTime

/**
 * The LIMITED_DEAL_CONFIG config: a time-limited offer on one plan ([planId]), shown as a popup or
 * inline on home, with its art. The countdown runs [durationMillis] from the stored start time.
 */
data class LimitedDealConfig(
    val isEnabled: Boolean = false,
    val planId: String? = null,
    val durationMillis: Long = 0L,
    val isPopup: Boolean = false,
    val giftBoxBackgroundColor: String? = null,
    val iamBgUrl: String? = null,
    val proPageBgUrl: String? = null,
    val bottomBannerUrl: String? = null,
) {
    /** Enabled and not yet run out; a countdown that never started counts as running. */
    fun isLimitedDealAvailable(): Boolean {
        if (!isEnabled) return false
        val startTime = getLimitedDealStartTime()
        return startTime == 0L || System.currentTimeMillis() < startTime + durationMillis
    }

    fun shouldShowLimitedDealPopup(): Boolean = isLimitedDealAvailable() && planId != null
}
