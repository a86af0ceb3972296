/*
 * Callback interface for per-stream HTTP/2 events (data frames, resets and header blocks), each
 * keyed by stream id. The companion holds one shared listener that accepts everything and discards
 * incoming data by skipping its bytes from the source.
 */
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean
    fun onStreamReset(streamId: Int, errorCode: ErrorCode)
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    companion object {
        @JvmField
        val noop: StreamListener = NoopListener()

        /**
         * Holds no state, so the single noop instance can serve every stream.
         */
        private class NoopListener : StreamListener {
            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Discard the incoming data
                source.skip(length.toLong())
                return true
            }

            override fun onStreamReset(streamId: Int, errorCode: ErrorCode) = Unit

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true
        }
    }
}
