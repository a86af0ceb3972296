package com.dravono.apps.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.work.impl.WorkManagerImpl
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.tracking.data.db.TrackingDatabase
import com.google.gson.Gson
import core.AppComponentFactory
import di.AppComponentBuilder
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screens' tests run on the app as it starts (DravonoApp), with its component rebuilt on the
 * local core and chat services (LocalCore, both on /graphql, the chat's subscriptions beside) and a
 * signed-in user; its tracker of the shown screen registered, as the app's start does.
 */
object ScreenTests {
    const val ME = "u-me"

    /** A token the app takes as valid until 2100 (a JWT with only an expiry). */
    private const val TOKEN = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.eyJleHAiOjQxMDI0NDQ4MDB9.c2ln"

    fun start(): LocalCore {
        val core = LocalCore()
        val app = RuntimeEnvironment.getApplication() as DravonoApp
        stopCalls(app)
        signIn(SessionManager(app, Gson()))
        val config = core.config.copy(chatApiUrl = core.config.apiBaseUrl + "/graphql", chatSubscriptionsUrl = core.subscriptionsUrl)
        app.component = AppComponentBuilder.create().build(AppComponentFactory().create(config, app))
        app.component.inject(app)
        app.appStateManager.register(app)
        return core
    }

    /** The user [ME] signed in, on [sessionManager]'s store (the user last: it tells the session's mode). */
    fun signIn(sessionManager: SessionManager) = sessionManager.apply {
        accessToken = TOKEN
        refreshToken = "refresh"
        safeSelfUser = SelfUser(ME, "Me", "Myself", listOf("me@example.com"), true, null, null, null, null)
    }

    /** DravonoApp starts WorkManager once a JVM: it is let go so that the next test's app can. */
    fun stop(core: LocalCore) {
        stopCalls(RuntimeEnvironment.getApplication() as DravonoApp)
        core.close()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Stops the calls of [app]'s component (its polls, its reconnections): outliving the test, they
     * would find their session gone and sign out of the session's mode, one for the JVM.
     */
    private fun stopCalls(app: DravonoApp) {
        val client = app.component.javaClass.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }
            .get(app.component) as Lazy<*>
        if (client.isInitialized()) (client.value as OkHttpClient).dispatcher.executorService.shutdownNow()
    }

    /** Runs the main looper until [what] gives a value, for up to ten seconds. */
    fun <T> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The fragments of [activity], their children's with them. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun withChildren(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::withChildren)
        return activity.supportFragmentManager.fragments.flatMap(::withChildren)
    }

    /** [view] and the views under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The views under [view] (itself included) that are shown and take a click. */
    fun clickables(view: View): List<View> = views(view).filter { it.hasOnClickListeners() && it.isShown }

    /** The events that the app's tracker holds to send (its database, tracking.db). */
    fun tracked(): List<String> = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TrackingDatabase::class.java, "tracking.db")
        .allowMainThreadQueries().build().run { trackingDao().getEvents().blockingGet().map { it.eventBody }.also { close() } }

    /** The texts that [view] and its children show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
