package io.pellatro.mapwizesdk.api;

import java.io.IOException;

import org.json.JSONException;

/**
 * This adapts an HTTP callback to ApiCallback. The body is parsed only for successful responses,
 * and every failure is reported through onError.
 */
class ParsingCallback<T> implements okhttp3.Callback {

    private final ApiCallback<T> callback;
    private final JsonParser<T> parser;

    ParsingCallback(ApiCallback<T> callback, JsonParser<T> parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()){
            //if HTTP code is not okay
            HttpError error = new HttpError(response.code(), response.body().string());
            callback.onError(error);
        } else {
            try {
                T entities = parser.parse(response.body().string());
                callback.onSuccess(entities);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(new ParsingException());
            }
        }
    }
}
