/*
 * Rebuilds each response with a re-readable copy of its body, and sets the status to 401 when that
 * body parses as a GraphQL error list containing an auth failure, so later handling sees an HTTP
 * auth error.
 */
package app.network.interceptor

import app.network2.Errors
import logging.Logger
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApolloErrorInterceptor(private val gson: Gson) : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        response.body?.let { responseBody ->
            // The body can only be read once, so the response is rebuilt with a copy of it
            val body = responseBody.string()
            val responseBuilder = response.newBuilder().body(
                body.toResponseBody(responseBody.contentType()))

            // Any parse failure, such as a non-JSON body, is swallowed and the status stays
            // unchanged.
            runCatching {
                val errors = gson.fromJson(body, Errors::class.java)
                errors.errors?.any { graphqlError -> graphqlError.isAuthFailure }?.takeIf { it }?.let {
                    Logger.warn("Received 401 status in Apollo response, changing the response code to 401!")
                    responseBuilder.code(401)
                }
            }

            responseBuilder.build()?.let { response = it }
        }
        return response
    }
}
