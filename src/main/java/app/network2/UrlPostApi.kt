package app.network2

import bg.l_2
import bg.o
import bg.q_2
import bg.r_2
import bg.s_2
import ed.b_2
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface UrlPostApi {
    /**
     * The whole path comes from the url argument, which is encoded = true, so it must already be
     * percent-encoded.
     */
    @o("{url}")
    @l_2
    fun postToUrl(
        @r_2 parts: Map<String, RequestBody>,
        @q_2 file: MultipartBody.Part?,
        @s_2(value = "url", encoded = true) url: String
    ): b_2
}
