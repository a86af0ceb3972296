package app.inject;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import oc.e_2;
import oc.i_2;
import wd.a_2;

/**
 * Provides FirebaseAnalytics from the module and a Context provider. No static create method
 * exists, and the constructor is private.
 */
public final class FirebaseAnalyticsFactory implements e_2<FirebaseAnalytics>  {

    @Override
    public FirebaseAnalytics get() {
        // Resolves the Context from its provider on every call.
        return provideFirebaseAnalytics(module, contextProvider.get());
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(ExternalServicesModule instance, Context context) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideFirebaseAnalytics(context));
    }

    private final ExternalServicesModule module;

    private final a_2<Context> contextProvider;

    private FirebaseAnalyticsFactory(ExternalServicesModule module, a_2<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
