package app.inject;

import mc.b_2;
import subscription.SubscriptionScreen;

/**
 * Provides injection for SubscriptionScreen through the b_2 contract.
 */
public interface SubscriptionSubcomponent extends b_2<SubscriptionScreen> {

    public interface Builder extends b_2.a_2<SubscriptionScreen> { }

}
