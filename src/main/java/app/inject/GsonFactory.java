package app.inject;

import com.google.gson.Gson;

/**
 * Holds no state, so provideGson is the only entry point and it only reads the given module.
 */
public final class GsonFactory implements oc.e_2<Gson> {
    public static Gson provideGson(NetworkModule module) {
        // The module's result passes through oc.i_2.e before it is returned.
        return oc.i_2.e(module.provideGson());
    }
}
