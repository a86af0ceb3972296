/*
 * Sends HTTP requests through one lazily built OkHttp client on ThreadManager's network thread.
 * Results reach listeners either as a raw response stream or, for URI loads, as text after
 * optional saving to the file cache. loadUri and loadStream check the URL and method, then go
 * through sendGet or sendPost to enqueueStream, whose callback reports a status code; enqueueUri
 * wraps that callback with handleResult. readBytes and ping make blocking calls instead. The
 * gateway and network options are shared static state, read when requests and the client are
 * built.
 */
package com.quadarix.mapssdk;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

final class UrlClient {
    static final String TAG = UrlClient.class.getSimpleName();
    /**
     * Installed as a network interceptor, so every response passes through it before the callbacks
     * see it.
     */
    private static final Interceptor responseInterceptor = UrlClient::interceptResponse;
    private static GatewayInfo gateway = null;
    private static MPNetworkOptions networkOptions = null;

    /**
     * Built on first use by getClient and reset to null by setNetworkOptions.
     */
    private static OkHttpClient client = null;

    /**
     * Rewrites any status of 400 or more to 206 and keeps the real code in an
     * Original-response-code header. A 404 thus reaches onResponse as 206, which is outside the
     * 200/201 branch there, so the listener gets code 206 and a null stream.
     */
    private static Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int origResponseCode = response.code();
        if(origResponseCode >= 400)
            return response.newBuilder()
                    .code(206).addHeader("Original-response-code", String.valueOf(origResponseCode))
                    .build();
        return response;
    }

    private UrlClient(){}

    private static void enqueueStream(final HttpRequest request, UrlClientStreamListener listener) {
        Request okRequest = request.buildRequest(gateway);
        try {
            getClient().newCall(okRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On the canceled path with requiresBody set, neither value changes, so the
                    // listener gets code 0 and an empty message is logged in developer mode.
                    String logMsg = "";
                    int errorCode = 0;

                    // Exact class match, so subclasses of UnknownHostException fall through to the
                    // last branch and report 400.
                    if (e.getClass() == UnknownHostException.class) {
                        logMsg = "UnknownHostException for " + request.url;
                        errorCode = HttpsURLConnection.HTTP_NOT_FOUND;
                    } else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("canceled")) {
                        if(!request.requiresBody) {
                            logMsg = "Unexpected Canceled call: " + request.url;
                            errorCode = HttpsURLConnection.HTTP_BAD_GATEWAY;
                        }
                    }
                    else {
                        logMsg = "Unknown error: " + e.getMessage();
                        errorCode = HttpsURLConnection.HTTP_BAD_REQUEST;
                    }

                    if(dbglog.isDeveloperMode()){
                        dbglog.LogW(TAG, logMsg);
                    }
                    if(listener != null)
                        listener.onResult(request, null, errorCode, null);
                }

                @Override
                public void onResponse(Call call, Response okHttpResponse) throws IOException {
                    InputStream responseStream = null;
                    String lastModified = null;
                    int responseCode = okHttpResponse.code();
                    // Only 200 and 201 yield a stream. The response is left open so the listener
                    // can read it, while every other code closes it and passes null.
                    if(responseCode == HTTP_OK || responseCode == HttpsURLConnection.HTTP_CREATED){
                        String contentEncoding = okHttpResponse.header("Content-Encoding");
                        ResponseBody body = okHttpResponse.body();
                        if(body != null)
                            responseStream = new BufferedInputStream(body.source().inputStream());

                        // A Content-Encoding containing gzip, in any letter case, makes the
                        // listener receive the decompressed bytes.
                        if(contentEncoding != null && contentEncoding.toLowerCase(Locale.ROOT).contains("gzip"))
                            responseStream = new GZIPInputStream(responseStream);

                        lastModified = okHttpResponse.header("Last-Modified");
                        if(dbglog.isDeveloperMode()) {
                            dbglog.LogI(TAG, "Response from: " + request.url + " ResponseCode : " + responseCode);
                        }
                    } else {
                        okHttpResponse.close();
                    }
                    if(listener != null)
                        listener.onResult(request, responseStream, responseCode, lastModified);
                }
            });
        } catch (Exception e) {
            // Errors raised while building or enqueuing the call are reported to the listener as
            // 503 instead of being thrown.
            if(dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, e.getMessage());
            }

            if(listener != null)
                listener.onResult(request, null, HTTP_UNAVAILABLE, null);
        }
    }

    /**
     * Blocking counterpart of enqueueStream: returns the body, unzipped if gzip, for a 200 only,
     * and null for any other status or an IOException. The caller must close the returned stream.
     */
    private static InputStream openStream(HttpRequest meta) {
        try {
            Request request =  meta.buildRequest(gateway);
            Response response = getClient().newCall(request).execute();
            if(response.code() == HTTP_OK) {
                String contentEncoding = response.header("Content-Encoding");
                InputStream responseStream = null;
                ResponseBody body = response.body();
                if(body != null)
                    responseStream = new BufferedInputStream(body.source().inputStream());
                if(contentEncoding != null && contentEncoding.toLowerCase(Locale.ROOT).contains("gzip"))
                    responseStream = new GZIPInputStream(responseStream);
                return responseStream;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void sendGet(final HttpRequest meta, UriLoaderListener listener) {
        enqueueUri(meta, listener);
    }

    private static void sendGet(final HttpRequest meta, UrlClientStreamListener listener) {
        enqueueStream(meta, listener);
    }

    /**
     * Adapts a UriLoaderListener to the stream callback, so handleResult runs on the OkHttp
     * callback thread.
     */
    private static void enqueueUri(final HttpRequest request, UriLoaderListener listener) {

        enqueueStream(request, (sourceRequest, stream, statusCode, lastModified)
                -> handleResult(request, listener, sourceRequest, stream, statusCode, lastModified));
    }

    /**
     * Reads the whole body into memory in 4096-byte chunks. Returns null when openStream gives no
     * stream, and also null if reading fails partway, discarding the bytes already read.
     */
    static byte[] readBytes(HttpRequest meta) {
        InputStream stream = openStream(meta);
        if(stream == null) return null;
        byte[] buf = null;
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            BufferedInputStream bufIn = new BufferedInputStream(stream, 4096);
            byte[] readBuffer = new byte[4096];
            int readLen = -1;

            while ((readLen = bufIn.read(readBuffer)) != -1) {
                byteBuffer.write(readBuffer, 0, readLen);
            }

            byteBuffer.flush();
            byteBuffer.close();
            bufIn.close();
            buf = byteBuffer.toByteArray();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return buf;
    }

    /**
     * Takes effect on the next getClient call; calls already made keep the old client.
     */
    static void setNetworkOptions(MPNetworkOptions options) {
        networkOptions = options;
        client = null;
    }

    private static OkHttpClient getClient() {
        if(client == null) {
            OkHttpClient.Builder builder;

            // API 21 and lower get a client with an explicitly set SSL socket factory built from
            // the platform's default trust managers.
            if (Build.VERSION.SDK_INT <= 21) {
                builder = createLegacyBuilder();
            } else {
                builder = new OkHttpClient.Builder();
            }

            if (networkOptions != null) {
                // Both timeouts are in milliseconds; without options, OkHttp's defaults apply.
                builder.connectTimeout(networkOptions.connectTimeout, TimeUnit.MILLISECONDS);
                builder.readTimeout(networkOptions.readTimeout, TimeUnit.MILLISECONDS);
            }

            builder.addNetworkInterceptor(responseInterceptor);
            client = builder.build();
        }
        return client;
    }

    /**
     * Same path as the GET variant; both end in enqueueStream.
     */
    private static void sendPost(final HttpRequest meta, UriLoaderListener listener) {
        enqueueUri(meta, listener);
    }

    private static void sendPost(final HttpRequest meta, UrlClientStreamListener listener) {
        enqueueStream(meta, listener);
    }

    private static OkHttpClient.Builder createLegacyBuilder() {
        try {
            // Use the platform's default trust managers so certificate chains are validated
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Pairs the first default trust manager, cast to X509TrustManager, with the socket
            // factory. Any setup failure surfaces as a RuntimeException from getClient.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Affects only requests built after this call, since buildRequest and pingNow read the field
     * at send time.
     */
    static void setGateway(GatewayInfo _gateway) {
        if(dbglog.isDeveloperMode()) {
            dbglog.Log(TAG, "Setting new MPGateway for UrlClient");
        }
        gateway = _gateway;
    }

    private static void pingNow(String url, PingResultListener listener) {
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("Accept-Encoding", "gzip");
        headerBuilder.add("QuadaRix-SDK-Version", "Android/3.10.3");

        // The session token header is sent only when a gateway with a token is set.
        if(gateway != null && gateway.sessionToken != null) {
            headerBuilder.add("X-Session-Token", gateway.sessionToken);
        }
        Headers headers = headerBuilder.build();
        Request request = new Request.Builder().url(url).headers(headers).get().build();
        Request.Builder builder = new Request.Builder(request);
        builder.build();
        try {
            Response response = getClient().newCall(request).execute();
            // Round trip is taken from OkHttp's sent and received timestamps; a request sent at
            // 1000 and answered at 1042 gives 42 ms. On an IOException the listener is never
            // called.
            long ms = (int) (response.receivedResponseAtMillis() - response.sentRequestAtMillis());
            response.close();
            listener.onPingResult((int)ms);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines with their line breaks removed and closes the stream. Returns null for a
     * null stream or when reading fails.
     */
    private static String readString(InputStream stream) {
        String buf = null;
        if(stream != null) {
            try {
                StringBuilder sb = new StringBuilder(stream.available());
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8 * 1024);
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                stream.close();
                buf = sb.toString();
            } catch (IOException ignored) {}
        }
        return buf;
    }

    static void ping(String url, PingResultListener listener) {
        ThreadManager.postNetwork(() -> pingNow(url,  listener));
    }

    /**
     * Nothing is sent, and the listener is never called, when the URL is invalid or the method is
     * not GET, DELETE or POST.
     */
    static void loadUri(final HttpRequest request, final UriLoaderListener listener) {
        if(android.webkit.URLUtil.isValidUrl(request.url)) {
            if (request.method == HttpRequest.HttpMethod.GET || request.method == HttpRequest.HttpMethod.DELETE) {
                ThreadManager.postNetwork(() -> sendGet(request, listener));
            } else if (request.method == HttpRequest.HttpMethod.POST) {
                ThreadManager.postNetwork(() -> sendPost(request, listener));
            }
        }
    }

    static void loadStream(final HttpRequest request, final UrlClientStreamListener listener) {
        if(android.webkit.URLUtil.isValidUrl(request.url)) {
            if (request.method == HttpRequest.HttpMethod.GET || request.method == HttpRequest.HttpMethod.DELETE) {
                ThreadManager.postNetwork(() -> sendGet(request, listener));
            } else if (request.method == HttpRequest.HttpMethod.POST) {
                ThreadManager.postNetwork(() -> sendPost(request, listener));
            }
        }
    }

    /**
     * Cancels queued and running calls whose request tag is the same String object as request.tag,
     * and returns whether any were found; an empty tag cancels nothing. Cancelled calls then reach
     * the canceled branch of onFailure.
     */
    static boolean cancel(HttpRequest request) {
        String tag = request.tag;
        if(!tag.isEmpty()) {
            int count = 0;
            List<Call> queued = getClient().dispatcher().queuedCalls();
            List<Call> running = getClient().dispatcher().runningCalls();
            for (Call call : queued) {
                if (call.request().tag() == tag) {
                    call.cancel();
                    ++count;
                    if(dbglog.isDeveloperMode()){
                        dbglog.LogI("Cancelling queued request", call.request().url().toString());
                    }
                }
            }
            for (Call call : running) {
                if (call.request().tag() == tag) {
                    call.cancel();
                    ++count;
                    if(dbglog.isDeveloperMode()){
                        dbglog.LogI("Cancelling running request", call.request().url().toString());
                    }
                }
            }

            return count > 0;
        }
        return false;
    }

    private static void handleResult(HttpRequest request, UriLoaderListener listener, HttpRequest sourceRequest, InputStream stream, int statusCode, String lastModified) {
        // With a cache file set, the stream is first saved to disk. Success turns the status into
        // 200 and records Last-Modified on the file; failure turns it into 404.
        if(request.cacheFile != null && stream != null) {
            File savedFile = null;
            FileCache.init();
            savedFile = FileCache.saveStream(request.cacheFile, stream);
            if(savedFile != null) {
                if(lastModified != null) {
                    FileCache.init();
                    FileCache.setLastModified(savedFile, lastModified);
                }
                statusCode = HttpsURLConnection.HTTP_OK;
            }
            else statusCode = HttpsURLConnection.HTTP_NOT_FOUND;
        }
        // Reads whatever the stream still holds into the text passed to the listener; a null
        // stream gives null.
        String uri = readString(stream);
        if(listener != null)
            listener.onResult(request, uri, statusCode, lastModified);
    }
}
