package api;

import android.content.Context;

import app.AppContext;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.google.gson.Gson;
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation;
import com.dravono.apps.legacy.manager.network.NetworkService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Core API access for the older screens: the REST NetworkService and the core GraphQL client,
 * both on the app's API base URL (AppContext.apiBaseUrl) and the given OkHttpClient. initialize
 * must run before use.
 */
public class ApiClient {

    private static ApiClient instance;

    private final ApolloClient apolloClient;
    private final ApiService service;

    private ApiClient(OkHttpClient okHttpClient, Gson gson, String baseUrl) {
        apolloClient = ApolloClient.builder()
                .serverUrl(baseUrl + "/graphql")
                .okHttpClient(okHttpClient)
                .build();
        // The service paths are relative, so the base URL ends with a slash
        service = new ApiService(new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(NetworkService.class), apolloClient);
    }

    public static void initialize(OkHttpClient okHttpClient, Gson gson, Context context) {
        instance = new ApiClient(okHttpClient, gson, ((AppContext) context).getApiBaseUrl());
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public static ApiService getService() {
        return instance.service;
    }

    public ApolloMutationCall<UnregisterDeviceIdMutation.Data> unregisterDeviceId(String token) {
        return apolloClient.mutate(new UnregisterDeviceIdMutation(token));
    }
}
