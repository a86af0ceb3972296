/*
 * IOException carrying the HTTP/2 error code that a reset stream ended with.
 */
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode") {
}
