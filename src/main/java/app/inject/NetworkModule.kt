/*
 * Builds a configured Gson and uses it, with the given OkHttpClient, to create the Retrofit
 * AuthRestApi, whose calls return RxJava 3 types and whose responses Gson parses.
 */
package app.inject

import com.google.gson.Gson
import config.Config
import com.google.gson.GsonBuilder
import com.dravono.apps.core.data.network.AuthRestApi
import com.dravono.apps.legacy.deserializer.OauthInfoDeserializer
import com.dravono.apps.legacy.deserializer.TokenDeserializer
import com.dravono.apps.legacy.deserializer.UserDeserializer
import api.response.SubscriptionResponse
import api.response.TokenResponse
import api.response.UsersResponse
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network Modules
 */
class NetworkModule {


    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()

        // Gson hands these three response types to the registered adapters instead of mapping
        // their fields itself.
        gsonBuilder.registerTypeAdapter(UsersResponse::class.java, UserDeserializer())
        gsonBuilder.registerTypeAdapter(TokenResponse::class.java, TokenDeserializer())
        gsonBuilder.registerTypeAdapter(SubscriptionResponse::class.java, OauthInfoDeserializer())
        // Only @Expose fields are read or written, and nulls are written as JSON null rather than
        // omitted.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()
        gsonBuilder.serializeNulls()

        return gsonBuilder.setLenient().create()
    }


    fun provideAuthRestApi(
        httpClient: OkHttpClient,
        gson: Gson,
        config: Config
    ): AuthRestApi {

        val retrofit = Retrofit.Builder()
            .baseUrl(config.apiBaseUrl + "/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(AuthRestApi::class.java)

        return retrofit
    }

}
