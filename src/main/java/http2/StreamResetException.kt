package http2

import java.io.IOException

/**
 * Keeps the reset code both as a field and in the message.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode") {
}
