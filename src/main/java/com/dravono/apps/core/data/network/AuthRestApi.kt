/*
 * Retrofit contract with one call that POSTs a LogoutBody as the request body and completes
 * without reading any response data.
 */
package com.dravono.apps.core.data.network

import androidx.annotation.Keep
import com.dravono.apps.core.data.model.general.LogoutBody
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface AuthRestApi {

    @POST("/auth/api/logout")
    fun logOut(@Body body: LogoutBody): Completable
}
