package app.inject;

import dagger.android.AndroidInjector;
import subscription.SubscriptionScreen;

/**
 * Provides injection for SubscriptionScreen through the AndroidInjector contract.
 */
public interface SubscriptionSubcomponent extends AndroidInjector<SubscriptionScreen> {

    public interface Builder extends AndroidInjector.Factory<SubscriptionScreen> { }

}
