/*
 * Each get() call reads a Context from the provider and passes it, with the stored
 * WorkManagerModule, to the static provideWorkManager, which calls the module and routes the
 * result through checkNotNullFromProvides. The factory keeps no WorkManager between calls.
 */
package app.inject;

import android.content.Context;

/**
 * Adapts module.provideWorkManager to the Factory contract using a Context provider.
 */
public final class WorkManagerFactory implements dagger.internal.Factory<androidx.work.WorkManager> {
    private final WorkManagerModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public WorkManagerFactory(WorkManagerModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(WorkManagerModule module,
        javax.inject.Provider<Context> contextProvider) {
        return new WorkManagerFactory(module, contextProvider);
    }

    public static androidx.work.WorkManager provideWorkManager(WorkManagerModule module,
        Context context) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning null to the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWorkManager(context));
    }

    @Override
    public androidx.work.WorkManager get() {
        return provideWorkManager(module, contextProvider.get());
    }
}
