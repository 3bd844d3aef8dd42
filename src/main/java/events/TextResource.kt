package events

import app.ui.helpers.AnalyticsEvent

object TextResource {
    /** The event for a purchase update that Play answered with an error code. */
    fun writeMessage(responseCode: Int, productId: String) = AnalyticsEvent(
        "PREMIUM_PLAN_PURCHASE_ERROR",
        listOf("response_code" to responseCode, "product_id" to productId),
    )
}
