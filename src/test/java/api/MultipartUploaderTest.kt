/*
 * Checks that MultipartUploader.uploadBytes sends one POST multipart request that holds each form
 * field and the raw bytes as a file part. An interceptor records the request and answers with an
 * empty 204, so the Completable completes and the test can inspect what was sent.
 */
package api

import com.google.gson.Gson
import config.Config
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MultipartUploaderTest {

    @Test
    fun uploadBytesPostsTheFieldsAndTheFileAsMultipartParts() {
        var sent: Request? = null
        // Answers every call on this machine, so nothing leaves it
        val answering = okhttp3.Interceptor { chain ->
            sent = chain.request()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(204)
                .message("No Content")
                .body("".toResponseBody(null))
                .build()
        }
        val config = Config("app", "localhost", "http://localhost/", "ws://localhost/", "http://localhost/chat",
            "ws://localhost/chat", "http://localhost/", "1", true, "test", "http://localhost/")

        MultipartUploader(config, Gson(), answering)
            .uploadBytes(hashMapOf("key" to "uploads/a.png"), "image/png", byteArrayOf(1, 2, 3), "bucket/upload")
            .blockingAwait()

        // blockingAwait has returned by now, so the interceptor has already stored the request.
        val request = sent!!
        assertEquals("POST", request.method)
        assertEquals("/bucket/upload", request.url.encodedPath)
        // Only the media type before ';' is compared, because the boundary parameter changes with
        // each request.
        assertEquals("multipart/form-data", request.body!!.contentType().toString().substringBefore(';'))
        // writeTo writes the body into a buffer, so the part headers can be matched as text with
        // their CRLF line ends.
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertTrue(body.contains("Content-Disposition: form-data; name=\"key\"\r\n"))
        assertTrue(body.contains("uploads/a.png"))
        // The raw bytes go out as the "file" part, with no filename and the caller's MIME type
        assertTrue(body.contains("Content-Disposition: form-data; name=\"file\"\r\nContent-Type: image/png"))
    }
}
