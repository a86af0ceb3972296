/*
 * Bridges OkHttp's callback to the SDK's Callback. Transport errors, non-success HTTP codes and
 * JSON parse errors become onFailure, and a parsed body becomes onSuccess. The parser turns the
 * body text into T, and the cacheable flag decides what a response that followed a 304 delivers.
 */
package io.pellatro.mapwizesdk.api;

import java.io.IOException;

import org.json.JSONException;

public class JsonCallback<T> implements okhttp3.Callback {

    private final Callback<T> callback;
    private final JsonParser<T> parser;
    private final boolean cacheable;

    JsonCallback(Callback<T> callback, JsonParser<T> parser, boolean cacheable) {
        this.callback = callback;
        this.parser = parser;
        this.cacheable = cacheable;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Passes on the exception itself, so the failure reason is kept even when the IOException
        // has no cause.
        callback.onFailure(e);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Any code outside 200–299 becomes an HttpError carrying the code and the raw body text.
        if (!response.isSuccessful()) {
            //Error
            callback.onFailure(new HttpError(response.code(), response.body().string()));
        } else {
            // When the response followed a 304, a cacheable request parses the body as usual. A
            // non-cacheable one reports success with a null result, so its callback must accept
            // null. The return stops the body from being read a second time below, since an OkHttp
            // body can be read only once.
            if (response.priorResponse() != null && response.priorResponse().code() == 304) {
                if (cacheable) {
                    try {
                        T result = parser.parse(response.body().string());
                        callback.onSuccess(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(new ParsingException());
                    }
                } else {
                    callback.onSuccess(null);
                }
                return;
            }
            try {
                T result = parser.parse(response.body().string());
                callback.onSuccess(result);
            } catch (JSONException e) {
                // The JSONException is only printed; the callback receives a ParsingException
                // without it.
                e.printStackTrace();
                callback.onFailure(new ParsingException());
            }
        }
    }
}
