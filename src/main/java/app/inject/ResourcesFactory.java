/*
 * Supplies android Resources by passing a Context from an injected provider to
 * ExternalServicesModule.provideResources. The Context is only resolved inside get, so each
 * request reads the provider and calls the module again; nothing is cached here.
 */
package app.inject;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources>  {

    @Override
    public Resources get() {
        return provideResources(module, contextProvider.get());
    }

    public static ResourcesFactory create(ExternalServicesModule module, Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    /**
     * Static so callers holding a module and Context can skip the factory; a null Resources from
     * the module throws.
     */
    public static Resources provideResources(ExternalServicesModule instance, Context context) {
        // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
    }

    private final ExternalServicesModule module;

    private final Provider<Context> contextProvider;

    public ResourcesFactory(ExternalServicesModule module, Provider<Context> contextProvider)  {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
