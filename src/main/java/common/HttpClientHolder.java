/*
 * Shares one OkHttpClient through the INSTANCE singleton, creating it on the first getClient call
 * and returning that same client afterwards.
 */
package common;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private OkHttpClient client;

    private HttpClientHolder() {}

    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;

    }
}
