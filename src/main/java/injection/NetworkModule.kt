package injection

import config.Config
import app.network2.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Network Module.
 */
class NetworkModule {
    /**
     * Provides an interceptor meant for facilitating network debugging, should be a noop in builds
     * other than debug, will return a StethoInterceptor in debug builds.
     */
    fun provideInterceptor(config: Config): Interceptor {
        if (config.isDebug) {
            try {
                // Loaded by reflection so the Stetho class need only be present in debug builds;
                // any failure here is logged and falls through.
                val stethoInterceptorClass =
                    Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor")
                return stethoInterceptorClass.getConstructor().newInstance() as Interceptor
            } catch (e: Exception) {
                // Stetho might not be included.
                Timber.e(e, "Cannot initialize Stetho interceptor for OkHttp3")
            }
        }
        // Non-debug builds and a failed Stetho setup both get the passthrough interceptor.
        return NoopInterceptor()
    }

    /**
     * Provides the http client created by the given factory.
     */
    fun provideClient(factory: HttpClientFactory): OkHttpClient {
        return factory.createClient()
    }

    /**
     * No op interceptor that just proceeds with the request
     */
    private class NoopInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Forwards the request unchanged.
            return chain.proceed(chain.request())
        }
    }
}
