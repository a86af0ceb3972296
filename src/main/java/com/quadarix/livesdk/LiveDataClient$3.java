/*
 * Adapts an OkHttp result for an active live data request into a call to the listener: with the
 * parsed model on success, or with null on a network failure or non-success status.
 */
package com.quadarix.livesdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class LiveDataClient$3 implements Callback {
    final LiveDataClient client;
    final OnActiveLiveDataResultListener listener;

    LiveDataClient$3(LiveDataClient client, OnActiveLiveDataResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.listener.onDataReceived(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if(response.isSuccessful()) {
            // A body that is empty or not valid JSON also reaches the listener as null.
            ActiveLiveDataModel model = this.client.parseActiveLiveData(response.body().string());
            this.listener.onDataReceived(model);
            return;
        }
        this.listener.onDataReceived(null);
    }
}
