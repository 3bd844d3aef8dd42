package base

/** The app's base view model (see app.subscription.SubscriptionViewModel). */
typealias BaseViewModel = app.subscription.SubscriptionViewModel
