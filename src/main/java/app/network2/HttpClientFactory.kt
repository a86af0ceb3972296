/*
 * Builds the OkHttpClient with 60-second timeouts, persistent cookies, logging and auth handling.
 */
package app.network2

import android.content.Context
import app.network.interceptor.ApolloErrorInterceptor
import app.network.interceptor.AuthInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientFactory(
  private val context: Context,
  private val networkLogger: Interceptor,
  private val graphqlUnauthorizedInterceptor: ApolloErrorInterceptor,
  private val authenticator: AuthInterceptor
) {

  fun createClient(): OkHttpClient {
    // Cookies survive restarts because the jar writes through to SharedPreferences.
    val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
    return OkHttpClient.Builder().apply {
      readTimeout(60, TimeUnit.SECONDS)
      writeTimeout(60, TimeUnit.SECONDS)
      connectTimeout(60, TimeUnit.SECONDS)
      // Network interceptors run in the order they are added, so the GraphQL error interceptor
      // wraps the logger.
      addNetworkInterceptor(graphqlUnauthorizedInterceptor)
      // Registered twice: as the Authenticator it is asked to retry after 401 responses, and as an
      // application interceptor it sees each call once.
      authenticator(authenticator)
      addInterceptor(authenticator)
      addNetworkInterceptor(networkLogger)
      cookieJar(cookieJar)
    }
      .build()
  }

}
