package features

/** A feature that has an intro popup on home. */
enum class OnboardingFeature {
    PHOTO_COLLAGE,
    AI_SKIN,
    VIDEO_ENHANCER,
}
