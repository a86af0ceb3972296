/*
 * Yields FirebaseAnalytics by calling ExternalServicesModule.provideFirebaseAnalytics with a
 * Context drawn from an injected provider at request time. The factory holds only the module and
 * that provider, so repeated get calls repeat the module call.
 */
package app.inject;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics>  {

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module, contextProvider.get());
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(ExternalServicesModule instance, Context context) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
    }

    private final ExternalServicesModule module;

    /**
     * Read on every get call, not at construction, so the Context is taken when analytics is
     * requested.
     */
    private final Provider<Context> contextProvider;

    private FirebaseAnalyticsFactory(ExternalServicesModule module, Provider<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
