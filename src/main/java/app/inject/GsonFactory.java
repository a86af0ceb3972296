package app.inject;

import com.google.gson.Gson;

/**
 * Provides Gson from NetworkModule, reading the given module on every call.
 */
public final class GsonFactory implements dagger.internal.Factory<Gson> {

    @Override
    public Gson get() {
        return provideGson(module);
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(NetworkModule module) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }
}
