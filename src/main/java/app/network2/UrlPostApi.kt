/*
 * Posts multipart form parts and an optional file to a path the caller supplies.
 */
package app.network2

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface UrlPostApi {
    /**
     * encoded = true passes url unescaped, so slashes and query text stay as given.
     */
    @POST("{url}")
    @Multipart
    fun postToUrl(
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?,
        @Path(value = "url", encoded = true) url: String
    ): Completable
}
