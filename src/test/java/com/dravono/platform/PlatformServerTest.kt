package com.dravono.platform

import api.CoreClient
import app.network.interceptor.ApolloErrorInterceptor
import app.network.interceptor.AuthInterceptor
import app.network2.HttpClientFactory
import app.network2.JwtValidator
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import config.Config
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.ProtoDefaults
import java.nio.file.Path
import javax.inject.Provider

/** The event platform's stand-in, on its shipped data, asked by the app's CoreClient over the app's HTTP client. */
@RunWith(RobolectricTestRunner::class)
class PlatformServerTest {

    private val server = PlatformServer(Path.of("stubs/com/dravono/platform/platform-data.json"), 0).apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val sessionManager = SessionManager(context, gson)
    private val config = Config("app", "127.0.0.1", server.url(), server.subscriptionsUrl(), "${server.url()}/chat/graphql",
        server.subscriptionsUrl(), "${server.url()}/tracking/", "1", true, "dravono")
    private lateinit var client: CoreClient

    init {
        val auth = AuthInterceptor(sessionManager, config, Provider { client }, JwtValidator())
        val http = HttpClientFactory(context, Interceptor { it.proceed(it.request()) }, ApolloErrorInterceptor(gson), auth).createClient()
        client = CoreClient(context, http, config, sessionManager, ProtoDefaults())
    }

    @After
    fun tearDown() = server.stop()

    /** The sign-in page's redirect, as LoginWebViewActivity reads it. */
    private fun signIn() {
        val request = Request.Builder()
            .url("${server.url()}/login?include_refresh_token=true&redirect_url=dravono://registration/signup").build()
        OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use {
            val location = android.net.Uri.parse(it.header("Location"))
            sessionManager.accessToken = location.getQueryParameter("access_token")
            sessionManager.refreshToken = location.getQueryParameter("refresh_token")
        }
    }

    @Test
    fun `a query gets the data file's objects and a mutation's change shows in the next query`() {
        signIn()
        val communities = client.queryCommunityList(null).blockingLast().core_communities
        assertEquals(listOf("Green Expo"), communities.nodes.map { it.fragments.basicCommunity.title })
        assertEquals(1, communities.totalCount)

        assertFalse(client.queryBasicExhibitor("x-aqua").blockingLast().exhibitor!!.fragments.basicExhibitorInfo.isBookmarked!!)
        assertTrue(client.toggleBookmarkExhibitor("x-aqua").blockingGet())
        assertTrue(client.queryBasicExhibitor("x-aqua").blockingLast().exhibitor!!.fragments.basicExhibitorInfo.isBookmarked!!)
    }

    @Test
    fun `a token the server didn't sign is unauthorised and, with no valid refresh token, ends the session`() {
        signIn()
        val forged = sessionManager.accessToken!!.substringBeforeLast('.') + ".forged"
        sessionManager.accessToken = forged
        sessionManager.refreshToken = forged
        val loggedOut = sessionManager.loggedOutObservable.test()

        client.toggleBookmarkExhibitor("x-aqua").test().await().assertError { true }

        loggedOut.assertValue(false)
        assertNull(sessionManager.accessToken)
    }
}
