package config;

import android.content.Context;

/**
 * The settings of the Pellatro map SDK: the api key, the server the SDK asks for venue data and
 * the size of its http cache. One configuration is started for the process.
 */
public class PellatroConfiguration {

    private static PellatroConfiguration instance;

    private final Context context;
    private final String apiKey;
    private final String serverUrl;
    private final long cacheSize;

    public PellatroConfiguration(Context context, String apiKey, String serverUrl, long cacheSize) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
        this.serverUrl = serverUrl;
        this.cacheSize = cacheSize;
    }

    public static void start(PellatroConfiguration configuration) {
        instance = configuration;
    }

    public static PellatroConfiguration getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
