/*
 * Wraps an HTTP response as a keyed context element found through ResponseKey, and stores a
 * rebuilt copy instead of the response it was given.
 */
package app.response

import execution.KeyedContext
import okhttp3.Response

class ResponseContext(response: Response) : KeyedContext.Element {
    companion object ResponseKey : KeyedContext.Key<ResponseContext>

    override val key: KeyedContext.Key<*>
        get() = ResponseKey

    val response: Response

    init {
        this.response = stripNestedResponses(response)
    }

    /**
     * Rebuilds the response through its builder and passes null to builder.b when c() is non-null.
     * It recurses into the p() and f0() responses, so each nested response is rebuilt the same way
     * before being set back on the builder.
     */
    private fun stripNestedResponses(response: Response): Response {
        val builder = response.l0()

        if (response.c() != null) {
            builder.b(null)
        }
        val networkResponse = response.p()
        if (networkResponse != null) {
            builder.d(stripNestedResponses(networkResponse))
        }
        val priorResponse = response.f0()
        if (priorResponse != null) {
            builder.n(stripNestedResponses(priorResponse))
        }

        return builder.c()
    }
}
