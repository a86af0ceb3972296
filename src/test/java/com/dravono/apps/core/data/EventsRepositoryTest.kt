package com.dravono.apps.core.data

import androidx.room.Room
import api.CoreClient
import app.data.repository.AppDatabase2
import app.network2.TwitterClient
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import config.Config
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmConfiguration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import roundtable.JoinRoundtableResponse
import schedulers.SchedulerProvider
import util.ProtoDefaults
import java.net.InetSocketAddress
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class EventsRepositoryTest {

    private var answer = ""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/graphql") { exchange ->
            exchange.requestBody.readBytes()
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val context = RuntimeEnvironment.getApplication()
    private val trampoline = Schedulers.trampoline()
    private val schedulers = SchedulerProvider(trampoline, trampoline, trampoline, trampoline)
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val nonPurgeableDb = Room.inMemoryDatabaseBuilder(context, NonPurgeableDatabase::class.java).allowMainThreadQueries().build()
    private val repository: EventsRepository

    init {
        val url = "http://127.0.0.1:${server.address.port}"
        val config = Config("app", "localhost", url, "ws://127.0.0.1:${server.address.port}/graphql", url, url, url, "1", true, "dravono")
        val gson = Gson()
        val preferences = PreferencesManager(context, gson)
        val client = CoreClient(context, OkHttpClient(), config, SessionManager(context, gson), ProtoDefaults())
        val db = AppDatabase2(RealmConfiguration.Builder().name("test").build(), ProtoDefaults(), nonPurgeableDb, appDb, schedulers)
        repository = EventsRepository(
            preferences, client, db, EventCache(db, schedulers), schedulers,
            Provider { error("not used") }, Provider { error("not used") },
            TwitterClient(Interceptor { it.proceed(it.request()) }, preferences, schedulers)
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        appDb.close()
        nonPurgeableDb.close()
    }

    @Test
    fun `a joined roundtable room becomes the Vonage session to connect to, and a refused one an error`() {
        answer = """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":true,
            "roomData":{"__typename":"Core_VonageRoundtableRoomData","apiKey":"key","sessionId":"session","token":"token"}}}}"""
        assertEquals(JoinRoundtableResponse("key", "session", "token"), repository.joinRoundtable("r1").blockingGet())

        answer = """{"data":{"Core_joinRoundtableRoom":{"__typename":"Core_JoinRoundtableRoomPayload","didJoin":false,"roomData":null}}}"""
        repository.joinRoundtable("r2").test().await().assertError(IllegalStateException::class.java)
    }

    @Test
    fun `a toggled exhibitor bookmark is returned and told to the bookmark observers`() {
        val changes = repository.exhibitorBookmarks.test()
        answer = """{"data":{"Core_bookmarkExhibitor":{"__typename":"Core_Exhibitor","id":"x1","isBookmarked":true}}}"""

        assertTrue(repository.toggleExhibitorBookmark("x1").blockingGet())
        changes.assertValue(ExhibitorBookmarked("x1", true))
    }
}
