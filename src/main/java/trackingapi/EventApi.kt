package trackingapi

import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Posts newline-delimited tracking events to the tracking API at [url] (the config's
 * trackingApiUrl). The send fails unless the server answers with a success code.
 */
class EventApi(
    private val client: OkHttpClient,
    private val url: String
) {

    fun send(events: String): Completable = Completable.fromAction {
        val request = Request.Builder()
            .url(url)
            .post(events.toRequestBody("application/x-ndjson".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Tracking upload failed: ${response.code}")
        }
    }
}
