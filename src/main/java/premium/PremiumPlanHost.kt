package premium

/** A screen that shows the premium plans; ProvidersLambda kind 14 hands it on as itself. */
interface PremiumPlanHost
