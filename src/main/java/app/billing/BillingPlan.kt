package app.billing

import billing.ProductDetailsHolder

/** A premium plan of the config with its Play product details. */
typealias BillingPlan = ProductDetailsHolder
