/*
 * An OkHttp interceptor that, when the device reports no network connection, rewrites each request
 * to force OkHttp to answer from its HTTP cache instead of the network.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;

import java.io.IOException;

import util.NetworkUtils;

class CacheControlInterceptor implements okhttp3.Interceptor {

    private Context context;

    CacheControlInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {

        okhttp3.Request.Builder builder = chain.request().newBuilder();

        if (!NetworkUtils.isConnected(context)) {
            builder.cacheControl(okhttp3.CacheControl.FORCE_CACHE);
        }

        return chain.proceed(builder.build());
    }
}
