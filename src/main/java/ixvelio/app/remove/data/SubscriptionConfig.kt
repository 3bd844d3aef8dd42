package ixvelio.app.remove.data

/** The SUBSCRIPTION_CONFIG config. No part of the app reads a field of it yet. */
class SubscriptionConfig
