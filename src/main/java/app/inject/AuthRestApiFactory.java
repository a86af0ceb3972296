package app.inject;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.AuthRestApi;

/**
 * Adapts module.provideAuthRestApi to the oc.e_2 contract, drawing its client and Gson from
 * providers.
 */
public final class AuthRestApiFactory implements oc.e_2<AuthRestApi> {
    private final NetworkModule module;

    private final wd.a_2<okhttp3.OkHttpClient> clientProvider;

    private final wd.a_2<Gson> gsonProvider;

    /**
     * The providers are stored, not read here, so no dependency is resolved when the factory is
     * built.
     */
    public AuthRestApiFactory(NetworkModule module, wd.a_2<okhttp3.OkHttpClient> clientProvider, wd.a_2<Gson> gsonProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AuthRestApiFactory create(NetworkModule module, wd.a_2<okhttp3.OkHttpClient> clientProvider, wd.a_2<Gson> gsonProvider) {
        return new AuthRestApiFactory(module, clientProvider, gsonProvider);
    }

    /**
     * Static so callers holding resolved values can skip the providers entirely.
     */
    public static AuthRestApi provideAuthRestApi(NetworkModule module, okhttp3.OkHttpClient client, Gson gson) {
        return oc.i_2.e(module.provideAuthRestApi(client, gson));
    }

    /**
     * Reads both providers and calls the module on every call; this class never keeps the result.
     */
    @Override
    public AuthRestApi get() {
        return provideAuthRestApi(module, clientProvider.get(), gsonProvider.get());
    }
}
