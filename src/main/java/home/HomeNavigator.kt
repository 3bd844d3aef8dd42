package home

import premium.ScreenMode

/**
 * Opens the screens that home leads to: a feature (tool) by its id, and the premium plans.
 */
interface HomeNavigator {
    fun openFeature(featureId: String)

    fun openPremium(type: ScreenMode)
}
