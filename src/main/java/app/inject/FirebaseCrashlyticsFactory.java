package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import oc.e_2;
import oc.i_2;

/**
 * Provides FirebaseCrashlytics from the module. The constructor is private and no create method
 * exists.
 */
public final class FirebaseCrashlyticsFactory implements e_2<FirebaseCrashlytics>  {

    @Override
    public FirebaseCrashlytics get() {
        return provideFirebaseCrashlytics(module);
    }

    public static FirebaseCrashlytics provideFirebaseCrashlytics(ExternalServicesModule instance) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideFirebaseCrashlytics());
    }

    private final ExternalServicesModule module;

    private FirebaseCrashlyticsFactory(ExternalServicesModule module)  {
        this.module = module;
    }


}
