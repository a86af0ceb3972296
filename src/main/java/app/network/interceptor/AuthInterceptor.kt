/*
 * Adds a bearer token and client headers to each request except the token-refresh mutation. It
 * refreshes the access token when the validator rejects it outside guest mode, or when
 * authenticate sees a 401. Refreshes run under one shared lock, so concurrent requests reuse the
 * first new token. A failed refresh yields null: the request then goes out without Authorization,
 * or authenticate builds no retry.
 */
package app.network.interceptor

import api.CoreClient
import api.graphql.GraphQlException
import config.Config as AppConfig2
import app.network2.JwtValidator
import logging.Logger
import com.dravono.apps.data.SessionManager
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthInterceptor(private val sessionManager: SessionManager,
                      private val config: AppConfig2,
                      private val coreClientProvider: Provider<CoreClient>,
                      private val jwtValidator: JwtValidator) : Interceptor,
                                                                Authenticator {

    /**
     * With no stored refresh token it signals a non-forced logout and returns null. Otherwise it
     * blocks on the refresh call, and any failure is logged and yields null. A GraphQlException
     * cause logs out with false for an invalid refresh token, or with true for a revoked session.
     */
    private fun refreshAccessToken(): String? {
        val refreshToken = sessionManager.refreshToken
        if (refreshToken.isNullOrBlank()) {
            sessionManager.notifyLoggedOut(false)
            return null
        }
        var newToken: String? = null
        try {
            newToken = coreClientProvider.get().refreshAccessToken(refreshToken).blockingGet()

        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error refreshing access token!");

            throwable.cause.let {
                it as? GraphQlException
            }?.let {
                when {
                    it.isInvalidRefreshToken -> sessionManager.notifyLoggedOut(false)
                    it.isSessionRevoked -> sessionManager.notifyLoggedOut(true)
                }
            }
        }
        return newToken
    }

    /**
     * Identified by the Apollo operation-name header, so the refresh mutation skips all token
     * handling here.
     */
    private fun isRefreshRequest(request: Request): Boolean {
        return "RefreshAccessTokenMutation" == request.header("X-APOLLO-OPERATION-NAME")
    }

    private fun resolveAccessToken(): String? {
        val oldAuthToken: String? = sessionManager.accessToken
        // Example: two threads read expired token A, and the first refreshes and stores B. The
        // second then sees that B differs from A and returns B without a second refresh.
        synchronized(AuthInterceptor) {

            // Is another thread already refreshing the token?
            val authToken: String? = sessionManager.accessToken
            if (oldAuthToken != authToken && authToken != null) {
                return authToken
            }
            return refreshAccessToken()?.apply {
                Logger.info("Token refreshed")
                sessionManager.accessToken = this
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var newRequest: Request.Builder = request.newBuilder()
            .addHeader("Accept-Encoding", "identity")
        if (!isRefreshRequest(request)) {
            var token: String? = sessionManager.accessToken
            val isValid: Boolean = jwtValidator.isTokenValid(token)
            if (!sessionManager.isInGuestMode() && !isValid) {
                token = resolveAccessToken()
            }

            token?.let { newRequest = newRequest.addHeader("Authorization", "Bearer $it") }

            newRequest
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Accept", "application/json")
                .addHeader("x-client-version", config.versionName)
                .addHeader("x-client-bundle", config.applicationId)
                .addHeader("x-client-app", "android")
        }
        return chain.proceed(newRequest.build())
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        var accessToken: String? = sessionManager.accessToken
        if (response.code == 401 && !isRefreshRequest(response.request)) {
            accessToken = resolveAccessToken()
        }
        // Reapplies the stored token when the status is not 401; a null token returns null, which
        // tells OkHttp not to retry.
        return accessToken?.let { response.request.newBuilder().header("Authorization", "Bearer $it").build() }
    }

    companion object
}
