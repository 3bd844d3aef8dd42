package services

/** The section (tier) a service belongs to. */
enum class ServiceTier {
    TIER1,
    TIER2,
    NONE,
}
