package io.pellatro.mapwizesdk.api;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.HashMap;
import java.util.Map;

import config.PellatroConfiguration;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Provides access to the Pellatro API, one instance per configuration.
 */
public class ApiProvider {

    /**
     * These caches are keyed by configuration, so lookups depend on PellatroConfiguration's equals
     * and hashCode. The maps are plain HashMaps with no synchronization.
     */
    private static Map<config.PellatroConfiguration, PellatroApiImpl> apis = new HashMap<>();
    private static Map<config.PellatroConfiguration, okhttp3.OkHttpClient> httpClients = new HashMap<>();

    /**
     * Get the PellatroApi to call to Pellatro API
     * @return the Pellatro API
     */
    public static PellatroApi getApi() {
        PellatroConfiguration configuration = PellatroConfiguration.getInstance();
        // This fails fast with a clear message instead of creating an API for a null
        // configuration.
        if (configuration == null) {
            throw new IllegalStateException("Please call PellatroConfiguration#start method before accessing to the Api");
        }
        return getApiFor(PellatroConfiguration.getInstance());
    }

    /**
     * Get the PellatroApi to call to Pellatro API
     * @param configuration the PellatroConfiguration
     * @return the Pellatro API
     */
    public static PellatroApi getApiFor(PellatroConfiguration configuration) {
        // Repeated calls with an equal configuration return the same instance, which shares its
        // database and clients.
        if (apis.containsKey(configuration)) {
            return apis.get(configuration);
        } else {
            PellatroApiImpl api = new PellatroApiImpl(configuration);
            apis.put(configuration, api);
            return api;
        }
    }

    /**
     * One OkHttpClient is kept per configuration, so the cookie jar and disk cache are shared by
     * all requests made with it.
     */
    public static OkHttpClient getHttpClient(PellatroConfiguration configuration) {

        if (httpClients.containsKey(configuration)) {
            return httpClients.get(configuration);
        }

        // Cookies are persisted in SharedPreferences, so they survive process restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(configuration.getContext()));

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .cache(new Cache(configuration.getContext().getCacheDir(), configuration.getCacheSize()))
                .addInterceptor(new CacheControlInterceptor(configuration.getContext()))
                .build();

        httpClients.put(configuration, httpClient);
        return httpClient;
    }
}
