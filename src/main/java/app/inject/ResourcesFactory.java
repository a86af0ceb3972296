package app.inject;

import android.content.Context;
import android.content.res.Resources;

import oc.e_2;
import oc.i_2;
import wd.a_2;

/**
 * Provides Resources from the module, taking the Context from a provider that is resolved lazily.
 */
public final class ResourcesFactory implements e_2<Resources>  {

    @Override
    public Resources get() {
        // Reads the Context from its provider on every call, so each call uses whatever Context
        // the provider currently supplies.
        return provideResources(module, contextProvider.get());
    }

    public static ResourcesFactory create(ExternalServicesModule module, a_2<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static Resources provideResources(ExternalServicesModule instance, Context context) {
        // The result of the module method is passed through i_2.e before it is returned.
        return i_2.e(instance.provideResources(context));
    }

    private final ExternalServicesModule module;

    private final a_2<Context> contextProvider;

    public ResourcesFactory(ExternalServicesModule module, a_2<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
