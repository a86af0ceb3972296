package com.dravono.apps.core.data

import android.os.Looper
import androidx.room.Room
import api.CoreClient
import app.data.repository.DatabaseRepository
import app.network2.TwitterClient
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import config.Config
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmConfiguration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulerProvider
import util.ProtoDefaults
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.inject.Provider

/**
 * The core GraphQL service on this machine, and the app's stores, CoreClient and EventsRepository
 * on it, for the repositories' tests. Close it after each test.
 */
class LocalCore {

    /** Answers each GraphQL request with the first answer whose key its body contains. */
    var answers = listOf<Pair<String, String>>()
    /** The requests' bodies; the server's thread adds to it while a test reads it. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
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
    /** The chat's subscriptions (graphql-ws, on a port of their own), to which [push] sends. */
    private val subscriptions = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        val started = CopyOnWriteArrayList<Pair<WebSocket, JsonObject>>()
        val bound = CountDownLatch(1)
        override fun onStart() = bound.countDown()
        override fun onOpen(socket: WebSocket, handshake: ClientHandshake) = Unit
        override fun onClose(socket: WebSocket, code: Int, reason: String?, remote: Boolean) = Unit
        override fun onError(socket: WebSocket?, e: Exception) = Unit
        override fun onMessage(socket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            when (message["type"].asString) {
                "connection_init" -> socket.send("""{"type":"connection_ack"}""")
                "start" -> started += socket to message
            }
        }
    }.apply { start(); bound.await() }
    val subscriptionsUrl = "ws://127.0.0.1:${subscriptions.port}"
    val context = RuntimeEnvironment.getApplication()
    private val trampoline = Schedulers.trampoline()
    val schedulers = SchedulerProvider(trampoline, trampoline, trampoline, trampoline)
    /** As [schedulers], but results are handed to the main thread as in the app: see [waitFor]. */
    val mainThreadSchedulers = SchedulerProvider(trampoline, AndroidSchedulers.mainThread(), trampoline, trampoline)
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val nonPurgeableDb = Room.inMemoryDatabaseBuilder(context, NonPurgeableDatabase::class.java).allowMainThreadQueries().build()
    val db = DatabaseRepository(RealmConfiguration.Builder().name("test").build(), ProtoDefaults(), nonPurgeableDb, appDb, schedulers)
    private val url = "http://127.0.0.1:${server.address.port}"
    val config = Config("app", "localhost", url, "ws://127.0.0.1:${server.address.port}/graphql", url, url, url, "1", true, "dravono", url)
    val gson = Gson()
    val preferences = PreferencesManager(context, gson)
    val sessionManager = SessionManager(context, gson)
    val client = CoreClient(context, OkHttpClient(), config, sessionManager, ProtoDefaults())
    val noLogging = Interceptor { it.proceed(it.request()) }
    val events = EventsRepository(
        preferences, client, db, EventCache(db, schedulers), schedulers,
        Provider { error("not used") }, Provider { error("not used") },
        TwitterClient(noLogging, preferences, schedulers, url)
    )

    /** Runs the main thread's queue until [condition] holds: the service answers on threads of its own. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** Sends [data] to the subscriptions whose operation names [key], once the app has started one. */
    fun push(key: String, data: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (subscriptions.started.none { key in it.second.toString() }) {
            check(System.currentTimeMillis() < deadline) { "No subscription to $key" }
            Thread.sleep(20)
        }
        subscriptions.started.filter { key in it.second.toString() }.forEach { (socket, start) ->
            socket.send("""{"type":"data","id":${start["id"]},"payload":{"data":$data}}""")
        }
    }

    fun close() {
        server.stop(0)
        subscriptions.stop(100)
        appDb.close()
        nonPurgeableDb.close()
    }
}
