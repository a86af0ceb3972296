/*
 * Retrofit interface that declares the HTTP calls of the legacy flows. There are seven POSTs to
 * fixed graphql/v1 paths that send a JSON body or none, a logout POST whose address is given per
 * call, a multipart image upload, and two form posts that carry an email under the username field.
 * Most methods return RxJava Observables that emit the parsed response once subscribed. The upload
 * and the password email return Retrofit Calls, which the caller must execute or enqueue itself.
 */
package com.dravono.apps.legacy.manager.network;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.dravono.apps.legacy.bo.graphql.body.GenericBody;
import com.dravono.apps.legacy.bo.graphql.body.JoinEventBody;
import com.dravono.apps.legacy.bo.graphql.body.UserBody;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import api.response.TokenResponse;
import api.response.UsersResponse;

import retrofit2.Call;

public interface NetworkService {

    @POST("graphql/v1/15633193-df31-11e7-82b4-0242ac120002")
    Observable<UsersResponse> eventProfile(@Body GenericBody body);

    @POST("graphql/v1/22434124-db69-11e7-82b4-0242ac120002")
    Observable<UsersResponse> applyEventProfil(@Body GenericBody body);

    @POST("graphql/v1/9549a167-dfeb-11e7-82b4-0242ac120002")
    Observable<UsersResponse> discardEventProfil(@Body GenericBody body);

    /**
     * No body is sent, so the server has only this fixed path to go on.
     */
    @POST("graphql/v1/1695bca4-e406-11e7-82b4-0242ac120002")
    Observable<UsersResponse> getMyProfil();

    @POST("graphql/v1/858d1f27-9d51-11e7-a9da-0242ac120005")
    Observable<UsersResponse> joinEvent(@Body JoinEventBody body);

    @POST("graphql/v1/50bee8b6-b019-11e7-a9da-0242ac120005")
    Observable<UsersResponse> createUser(@Body UserBody body);

    @POST("graphql/v1/070f5c58-b019-11e7-a9da-0242ac120005")
    Observable<UsersResponse> updateUser(@Body UserBody body);

    @POST
    Observable<String> logOut(@Url String url, @Body HashMap<String, String> body);

    /**
     * The file travels as a single multipart part, and the raw ResponseBody is returned unparsed.
     */
    @POST("media/upload")
    @Multipart
    Call<ResponseBody> uploadImageObsolete(@Part MultipartBody.Part file);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; the same holds for the reset endpoint below.
     */
    @FormUrlEncoded
    @POST("/send-email")
    Call<TokenResponse> sendPasswordEmail(@Field("username") String email);

    /**
     * Has a link that resets the password sent to the address; answers with its account.
     */
    @FormUrlEncoded
    @POST("/reset-password")
    Observable<UsersResponse> requestPasswordReset(@Field("username") String email);
}
