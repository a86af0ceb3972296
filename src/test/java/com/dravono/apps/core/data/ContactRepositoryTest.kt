package com.dravono.apps.core.data

import androidx.room.Room
import api.CoreClient
import api.MultipartUploader
import app.contact.db.Contact
import app.contact.db.ContactStatus
import app.contact.db.ContactType
import app.data.repository.AppDatabase2
import app.network2.TwitterClient
import app.scan.ScanError
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import schedulers.SchedulerProvider
import util.ProtoDefaults
import java.net.InetSocketAddress
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class ContactRepositoryTest {

    /** Answers each GraphQL request with the first answer whose key its body contains. */
    private var answers = listOf<Pair<String, String>>()
    private val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/graphql") { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            requests += request
            val body = answers.first { request.contains(it.first) }.second.toByteArray()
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
    private val db = AppDatabase2(RealmConfiguration.Builder().name("test").build(), ProtoDefaults(), nonPurgeableDb, appDb, schedulers)
    private val repository: ContactRepository

    init {
        val url = "http://127.0.0.1:${server.address.port}"
        val config = Config("app", "localhost", url, "ws://127.0.0.1:${server.address.port}/graphql", url, url, url, "1", true, "dravono")
        val gson = Gson()
        val preferences = PreferencesManager(context, gson)
        val sessionManager = SessionManager(context, gson)
        val client = CoreClient(context, OkHttpClient(), config, sessionManager, ProtoDefaults())
        val noLogging = Interceptor { it.proceed(it.request()) }
        val events = EventsRepository(
            preferences, client, db, EventCache(db, schedulers), schedulers,
            Provider { error("not used") }, Provider { error("not used") },
            TwitterClient(noLogging, preferences, schedulers)
        )
        repository = ContactRepository(
            db, sessionManager, preferences, client, events, ProtoDefaults(),
            ScanRepository(db, preferences, context), MultipartUploader(config, gson, noLogging), schedulers
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        appDb.close()
        nonPurgeableDb.close()
    }

    private fun userInfo(connected: Boolean) = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,
        "hasSentRequest":false,"isConnected":$connected,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    private fun person(first: String, last: String, info: String) = """"firstName":"$first","lastName":"$last",
        "jobTitle":"CTO","organization":"Acme","photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":$info"""

    private fun page(next: String?, node: String) = """{"data":{"Core_connections":{"__typename":"Core_ConnectionList",
        "pageInfo":{"__typename":"Core_PageInfoType","totalEdges":2,"nextCursor":${next?.let { "\"$it\"" }},
        "hasNextPage":${next != null},"hasPreviousPage":false},"nodes":[$node]}}}"""

    @Test
    fun `every page of connections becomes contacts with their tags, and they are stored`() {
        val user = """{"__typename":"Core_ConnectionUser","createdAt":"2026-03-01T10:00:00Z",
            "tags":[{"__typename":"Core_Tag","value":"vip"}],"id":"u1",${person("Ann", "Lee", userInfo(true))}}"""
        val contact = """{"__typename":"Core_ConnectionContact","id":"c2","createdAt":null,"tags":[],
            ${person("Bob", "Ray", userInfo(false))}}"""
        answers = listOf("\"after\":\"p2\"" to page(null, contact), "MyConnectionsQuery" to page("p2", user))

        val emissions = repository.getConnections().toList().blockingGet()

        val ann = Contact("u1", "Ann", "Lee", "CTO", "Acme", null, ContactStatus.CONNECTED,
            ZonedDateTime.parse("2026-03-01T10:00:00Z"), ContactType.USER)
        val bob = Contact("c2", "Bob", "Ray", "CTO", "Acme", null, ContactStatus.RECORD, null, ContactType.CONTACT)
        assertEquals(listOf(emptyList(), listOf(ann, bob)), emissions)
        assertEquals(listOf(ann, bob), db.getContacts().blockingGet())
        assertEquals(listOf(ann), db.getContactsByTag("vip").blockingGet())
    }

    @Test
    fun `an offline scan the server refuses stays unsynchronized, with the error it was given`() {
        val scan = db.createScan("code-1", "e1", "Expo", "met at the booth", null).blockingGet()
        answers = listOf("ScanCodeMutation" to """{"data":{"Core_scanCode":{"__typename":"Core_ScanCodeFailure",
            "errorRedirectUrl":null,"errorCode":"USER_NOT_IN_EVENT"}}}""")

        repository.syncOfflineScans().blockingAwait()

        assertEquals(listOf(scan.copy(errorCode = ScanError.USER_NOT_IN_EVENT)), db.getScans().blockingGet())
        assertEquals(1, requests.count { it.contains("\"code\":\"code-1\"") && it.contains("met at the booth") })
    }
}
