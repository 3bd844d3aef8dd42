package tasks

import app.ui.helpers.AnalyticsEvent
import tracking.PopupEventProvider

object TaskRunner {
    /** The event a popup logs when it shows: its prefix plus "_SHOW", as PREMIUM_PLAN_POPUP_SHOW. */
    @JvmStatic
    fun forViewModel(popup: PopupEventProvider): AnalyticsEvent = AnalyticsEvent(popup.eventPrefix + "_SHOW")
}
