package ixvelio.app.remove.data

import app.account.AppConfig

/**
 * The REMOVE_BG_CONFIG config: the longest side, in px, of a photo uploaded for background
 * removal, for free and for premium users; both AppConfig.maxImageSize() when not set.
 */
data class RemoveBgConfig(
    val freeDimension: Int = AppConfig.maxImageSize(),
    val premiumDimension: Int = AppConfig.maxImageSize(),
)
