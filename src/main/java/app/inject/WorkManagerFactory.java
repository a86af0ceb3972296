package app.inject;

import android.content.Context;

/**
 * Adapts module.provideWorkManager to the oc.e_2 contract using a Context provider.
 */
public final class WorkManagerFactory implements oc.e_2<androidx.work.u_2> {
    private final WorkManagerModule module;

    private final wd.a_2<Context> contextProvider;

    public WorkManagerFactory(WorkManagerModule module, wd.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(WorkManagerModule module,
        wd.a_2<Context> contextProvider) {
        return new WorkManagerFactory(module, contextProvider);
    }

    /**
     * Static so callers that already hold a Context can bypass the provider.
     */
    public static androidx.work.u_2 provideWorkManager(WorkManagerModule module,
        Context context) {
        return oc.i_2.e(module.provideWorkManager(context));
    }

    /**
     * Reads the Context provider and calls the module again on every call; nothing is cached here.
     */
    @Override
    public androidx.work.u_2 get() {
        return provideWorkManager(module, contextProvider.get());
    }
}
