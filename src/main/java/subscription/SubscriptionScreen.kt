package subscription

/**
 * The screen that app.inject.SubscriptionSubcomponent injects; its one mention there tells nothing
 * more of it, so it holds nothing.
 */
class SubscriptionScreen
