/*
 * Supplies FirebaseCrashlytics straight from ExternalServicesModule.provideCrashlytics; no other
 * dependency is needed, so the factory stores just the module.
 */
package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics>  {

    @Override
    public FirebaseCrashlytics get() {
        return provideFirebaseCrashlytics(module);
    }

    /**
     * A null from provideCrashlytics makes the check throw instead of handing null to whoever
     * asked for FirebaseCrashlytics.
     */
    public static FirebaseCrashlytics provideFirebaseCrashlytics(ExternalServicesModule instance) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
    }

    private final ExternalServicesModule module;

    private FirebaseCrashlyticsFactory(ExternalServicesModule module)  {
        this.module = module;
    }


}
