package premium

/** A screen that shows the premium offer; ProvidersLambda kind 15 hands it on as itself. */
interface PremiumOfferHost
