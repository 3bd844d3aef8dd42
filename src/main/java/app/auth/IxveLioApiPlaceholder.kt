package app.auth

/**
 * Placeholder for IxveLioApi, which the auth/backend job writes; replaced by that class at merge.
 * BillingManager only holds one.
 */
class IxveLioApi
