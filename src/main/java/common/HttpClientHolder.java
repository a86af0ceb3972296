package common;

import okhttp3.z_2;

/**
 * Process-wide holder of one lazily created HTTP client.
 */
public class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private z_2 client;

    private HttpClientHolder() {}

    /**
     * Creation is not synchronized, so concurrent first calls can each build a client.
     */
    public z_2 getClient() {
        if (client == null) {
            client = new z_2();
        }
        return client;

    }
}
