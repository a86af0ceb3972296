/*
 * Each get() call reads a fresh OkHttpClient, Gson and Config from the three providers and passes
 * them, with the stored NetworkModule, to the static provideAuthRestApi. That method delegates to
 * module.provideAuthRestApi and hands the result to checkNotNullFromProvides. The factory keeps no
 * instance between calls, so whether callers share one AuthRestApi depends on the providers and
 * the module it is given.
 */
package app.inject;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.AuthRestApi;

import config.Config;

/**
 * Adapts module.provideAuthRestApi to the Factory contract, drawing its client and Gson from
 * providers.
 */
public final class AuthRestApiFactory implements dagger.internal.Factory<AuthRestApi> {
    private final NetworkModule module;

    private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<Config> configProvider;

    public AuthRestApiFactory(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Config> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
    }

    public static AuthRestApiFactory create(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<Config> configProvider) {
        return new AuthRestApiFactory(module, clientProvider, gsonProvider, configProvider);
    }

    public static AuthRestApi provideAuthRestApi(NetworkModule module, okhttp3.OkHttpClient client, Gson gson, Config config) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null AuthRestApi from this path.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthRestApi(client, gson, config));
    }

    @Override
    public AuthRestApi get() {
        // All three providers are consulted on every call, in argument order.
        return provideAuthRestApi(module, clientProvider.get(), gsonProvider.get(), configProvider.get());
    }
}
