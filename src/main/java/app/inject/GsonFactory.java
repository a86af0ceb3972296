package app.inject;

import com.google.gson.Gson;

/**
 * Holds no state, so provideGson is the only entry point and it only reads the given module.
 */
public final class GsonFactory implements dagger.internal.Factory<Gson> {
    public static Gson provideGson(NetworkModule module) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
