/*
 * Sends requests to the Twitter API through a Retrofit client whose interceptor attaches either
 * the stored bearer token or the Basic consumer credentials. getTweets first checks
 * PreferencesManager. Without a token it requests one, saves it and then loads tweets, so later
 * calls reuse the saved value.
 */
package app.network2

import android.util.Base64
import schedulers.SchedulerProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.twitter.Tweets
import com.dravono.apps.core.data.network.TwitterApi
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.net.URLEncoder

/**
 * Loads tweets with application-only authentication; a bearer token is fetched and stored when none is saved yet.
 */
internal class TwitterClient(private val networkLogger: Interceptor,
                             private val preferencesManager: PreferencesManager,
                             private val schedulerProvider: SchedulerProvider,
                             private val twitterBaseUrl: String) {

    private val twitterApi: TwitterApi

    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
    private val consumerKey = "YOUR_TWITTER_CONSUMER_KEY"
    private val consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET"
    private val httpClient: OkHttpClient

    init {

        // Matches the date pattern of the API responses and maps snake_case JSON keys to camelCase
        // fields.
        val gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

        // The key and secret are URL-encoded, joined with a colon and Base64-encoded without line
        // breaks, because a wrapped value would break the header.
        val encodedKey = URLEncoder.encode(consumerKey, "UTF-8")
        val encodedSecret = URLEncoder.encode(consumerSecret, "UTF-8")
        val bearerToken = encodedKey + ":" + encodedSecret
        val authorization = "Basic " + Base64.encodeToString(bearerToken.toByteArray(), Base64.NO_WRAP)

        httpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(networkLogger)
                .build()
                .newBuilder()
                .addInterceptor(Interceptor { chain ->
                    val currentTokenValue: String = preferencesManager.twitterAccessToken
                            ?: authorization
                    // headers() replaces all existing request headers, so this interceptor sends
                    // only Authorization and the form Content-Type.
                    val request = chain.request().newBuilder()
                            .headers(Headers.Builder().add("Authorization", currentTokenValue)
                                    .add("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                                    .build())
                            .build()

                    chain.proceed(request)
                })
                .build()

        retrofitBuilder.baseUrl(twitterBaseUrl)
        retrofitBuilder.client(httpClient)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        twitterApi = retrofitBuilder.build().create(TwitterApi::class.java)
    }

    fun getTweets(query: String, since_id: Int): Single<Tweets> {
        if (preferencesManager.twitterAccessToken == null) {
            // The token call runs on the io scheduler. Its accessToken is stored with the Bearer
            // prefix before the tweet request, so the interceptor picks it up.
            return twitterApi.getAccessToken("client_credentials")
                    .subscribeOn(schedulerProvider.io())
                    .flatMap({ response ->
                        preferencesManager.twitterAccessToken = "Bearer " + response.accessToken
                        twitterApi.getTweets(query, since_id)
                    })
        }
        return twitterApi.getTweets(query, since_id)
    }
}
