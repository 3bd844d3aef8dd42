package app.account

/** Whether the user has the paid tier, as billing reports it. */
class ProStatusStore(
    val billingManager: BillingManager,
)
