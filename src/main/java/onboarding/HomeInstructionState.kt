package onboarding

import services.ServiceItem

/**
 * The home instruction that points at one feature: where it stands ([position] in the main group
 * when [isMainFeature], else among the other features) and whether it shows.
 */
data class HomeInstructionState(
    val feature: ServiceItem? = null,
    val isMainFeature: Boolean = false,
    val mainFeatureCount: Int = 0,
    val isVisible: Boolean = false,
    val position: Int = 0,
)
