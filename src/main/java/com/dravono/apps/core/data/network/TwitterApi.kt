/*
 * Retrofit contract for two endpoints, a form-encoded token request and a tweet search, each
 * emitting one parsed response through a Single.
 */
package com.dravono.apps.core.data.network

import androidx.annotation.Keep
import com.dravono.apps.core.data.model.twitter.Tweets
import com.dravono.apps.core.data.model.twitter.TwitterTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface TwitterApi {

    @FormUrlEncoded
    @POST("/oauth2/token")
    fun getAccessToken(@Field("grant_type") grantType: String): Single<TwitterTokenResponse>

    @GET("/1.1/search/tweets.json")
    fun getTweets(
        @Query("q") hashTag: String,
        @Query("count") tweetsCount: Int
    ): Single<Tweets>
}
