/*
 * Drives the notifications screen's view models and rows against a LocalCore that answers GraphQL
 * operations with canned JSON and records each request body. It covers listing activities and
 * connection requests, marking activities seen, accepting a request, ordering the connection
 * requests, the bottom navigation badges, opening the rate screen from a rating reminder, a
 * reminder's day label, and turning a push into a system notification. Rows are checked by
 * creating and binding them through NotificationsAdapter and reading their texts. Background work
 * is awaited by idling the main looper in a polling loop, and each test gets a fresh in-memory
 * Room database for the notification counter.
 */
package com.dravono.apps.android.ui.notification

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.room.Room
import activity.SessionInfo
import activity.SessionRateActivity
import activity.SessionReminderActivity
import app.errors.ErrorMessageMapper
import app.platform.AppVisibilityTracker
import app.requests.RequestState
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.notification.FirebaseService
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.notification.request.connection.ConnectionNotificationRequestFactory
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.ui.base.ViewModelInjector
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import daterange.MeetingPlaceFormatter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.ZonedDateTime
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulerProvider
import theme.ColorScheme

/**
 * The notifications screen's list (NotificationListViewModel, shown by NotificationsAdapter) in the
 * app, on the local core service: what it lists, an activity opened, a request accepted.
 */
class NotificationsScreenTest : AppScreenTest() {

    /**
     * The Room database is used only by the notification counter; the event cache reads core.db
     * instead.
     */
    private lateinit var db: AppDatabase
    private lateinit var notifications: NotificationCountRepository

    @Before
    fun setUp() {
        // The database is in memory, so each test starts empty; allowMainThreadQueries stops Room
        // from rejecting queries issued on the main thread.
        db = Room.inMemoryDatabaseBuilder(core.context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The counter polls on a timer: it gets real threads, the view model the test's.
        notifications = NotificationCountRepository(core.client, db,
            SchedulerProvider(Schedulers.io(), Schedulers.trampoline(), Schedulers.computation(), Schedulers.single()))
    }

    @After
    fun closeDb() = db.close()

    /**
     * Builds the list view model the way the app wires it: an event cache over core.db, a mapper
     * that turns activities into items, and the counter repository. It then injects the session,
     * events, error mapper and core schedulers.
     */
    private fun viewModel(): NotificationListViewModel {
        val cache = EventCache(core.db, core.schedulers)
        val mapper = NotificationViewModelFactory.newInstance(cache, MeetingPlaceFormatter())
        return NotificationsViewModelFactory.newInstance(core.context.resources, cache, notifications, mapper).apply {
            ViewModelInjector(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers).inject(this)
        }
    }

    /**
     * Polls done while idling the main looper so that posted results get delivered. After ten
     * seconds it fails with every request the core has received, which shows the operations that
     * were actually sent.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting; requests: ${core.requests}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts of every row the adapter makes for [items], laid out (a group's requests are its cards). */
    private fun shown(items: List<NotificationItem>): List<String> {
        // The wrapper inflates rows with the app theme's attributes, and the FrameLayout serves
        // only as the parent passed when view holders are created.
        val context = ContextThemeWrapper(core.context, R.style.AppTheme)
        val parent = FrameLayout(context)
        val adapter = NotificationsAdapter(object : NotificationsAdapter.Callbacks {
            override fun onProgress(sessionRateActivity: activity.SessionRateActivity, progress: Float) = Unit
            override fun onItemClick(activity: activity.ActivityItem) = Unit
            override fun onItemAction(activity: activity.ActivityItem) = Unit
            override fun onProfileClick(activity: activity.MeetingActivity) = Unit
            override fun onLinkClick(person: app.contacts2.Person) = Unit
            override fun onUserFollow(followActivity: activity.MeetingActivity) = Unit
            override fun onHeaderClick(item: Header) = Unit
            override fun onSeeAllClicked(group: HorizontalRequestGroup) = Unit
            override fun onRequestSelected(request: app.requests.Request) = Unit
            override fun onRequestDeclined(request: app.requests.Request) = Unit
            override fun onRequestAccepted(request: app.requests.Request) = Unit
        })
        // The colour scheme is set before binding so that rows reading it have one; the values
        // themselves are never asserted.
        adapter.coloring = ColorScheme(0xFF0000FF.toInt(), 0xFF00FF00.toInt(), 0xFF000000.toInt())
        adapter.setItems(items)
        // Each position is created with its own view type, bound, measured at an exact width of
        // 1080 pixels with unbounded height, and laid out so its text views have sizes. flatMap
        // then joins the texts of every row in order, including the request cards nested in a
        // group.
        return items.indices.flatMap { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
            ScreenTests.texts(holder.itemView)
        }
    }

    @Test
    fun `notifications are listed, an activity opened is marked as seen, and Mark all as read leaves the header without a count`() {
        // The page reports 2 unseen activities while only the first one is unseen, so the header's
        // count comes from the served total rather than from the list.
        core.answers = listOf(
            "NotificationsQuery" to page(2, activity("a-1", seen = false, "u-ada", "Ada"), activity("a-2", seen = true, "u-bob", "Bob")),
            "MarkAsSeenMutation" to """{"data":{"Core_setNotificationsAsSeen":[{"__typename":"Core_ConnectionRequestActivity","id":"a-1"}]}}""",
            "" to """{"data":null}""",
        )
        val viewModel = viewModel()
        // Starts loading; two ActivityItem rows mean the page has been parsed and mapped.
        viewModel.onEventJoined()
        waitUntil { viewModel.state.items.filterIsInstance<ActivityItem>().size == 2 }




        val items = viewModel.state.items
        // page() always serves one pending connection request, which the list shows as a single
        // horizontal group.
        val group = items.filterIsInstance<HorizontalRequestGroup>().single()
        assertEquals(listOf("Grace"), group.requests.map { it.user.firstName })
        val header = items.filterIsInstance<Header>().single()
        // The count shows the served unseen total of 2, not the single unseen activity in the
        // list.
        assertEquals("Activities (2 new)", header.text)
        assertEquals(core.context.getString(R.string.notification_mark_all_read), header.actionButton)
        // The texts come from bound rows, so these checks cover the adapter's wording, including
        // the request card inside the group.
        val texts = shown(items)
        assertTrue(texts.toString(), "Ada accepted your connection request" in texts)
        assertTrue(texts.toString(), "Bob accepted your connection request" in texts)
        assertTrue(texts.toString(), "Connection requests (1 new)" in texts)
        assertTrue(texts.toString(), "Let's connect" in texts)

        // opened: the activity turns seen here and on the server
        val unseen = items.filterIsInstance<ActivityItem>().first { !it.activity.seen }.activity
        // The state is asserted right away, without waiting, so the activity is marked locally
        // first; the server call is awaited afterwards.
        viewModel.markActivityAsSeen(unseen)
        assertTrue(viewModel.state.items.filterIsInstance<ActivityItem>().all { it.activity.seen })
        // Marking one activity lowers the header's count from 2 to 1.
        assertEquals("Activities (1 new)", viewModel.state.items.filterIsInstance<Header>().single().text)
        waitUntil { core.requests.any { "MarkAsSeenMutation" in it } }
        // single also asserts that the mutation was sent exactly once, and its body must name the
        // opened activity's id.
        assertTrue(core.requests.single { "MarkAsSeenMutation" in it }.contains("a-1"))

        // Mark all as read (the header's action): the header keeps no count
        viewModel.markVisibleAsSeen()
        // With every visible activity marked, the header drops its count suffix entirely instead
        // of showing zero new.
        waitUntil { viewModel.state.items.filterIsInstance<Header>().single().text == "Activities" }
    }

    @Test
    fun `a request accepted shows as accepted, then leaves the list`() {
        // page(0) serves no activities, only the pending request r-1, which the mutation's answer
        // then echoes back as accepted.
        core.answers = listOf(
            "NotificationsQuery" to page(0),
            "AcceptRequestMutation" to """{"data":{"request":${connectionRequest("r-1", "u-grace", "Grace")},
                "id":[{"__typename":"Core_ConnectionRequestReceived","id":"r-1"}]}}""",
            "" to """{"data":null}""",
        )
        val viewModel = viewModel()
        viewModel.onEventJoined()
        waitUntil { viewModel.state.items.any { it is HorizontalRequestGroup } }

        viewModel.acceptRequest("r-1")
        // Checked right after the call, before any answer is processed: the group's only request
        // is in LOADING.
        assertEquals(RequestState.LOADING, requestState(viewModel.state.items))
        var accepted = viewModel.state.items
        // accepted keeps the last list read, so the list in its ACCEPTED state can still be
        // rendered after the group may already have been removed.
        waitUntil { accepted = viewModel.state.items; requestState(accepted) == RequestState.ACCEPTED }
        assertTrue(core.requests.single { "AcceptRequestMutation" in it }.contains("r-1"))
        assertTrue(core.context.getString(R.string.request_accepted) in shown(accepted))
        // After showing as accepted, the group leaves the list and no row names the sender any
        // more.
        waitUntil { viewModel.state.items.none { it is HorizontalRequestGroup } }
        assertFalse(shown(viewModel.state.items).any { "Grace" in it })
    }

    /**
     * Returns null when there is no request group; single throws if the group holds more than one
     * request.
     */
    private fun requestState(items: List<NotificationItem>) =
        items.filterIsInstance<HorizontalRequestGroup>().singleOrNull()?.requests?.single()?.state

    /**
     * Builds the public-user JSON shared by requests and activities; only the id and first name
     * vary.
     */
    private fun user(id: String, first: String) = """{"__typename":"Core_PublicUser","id":"$id","firstName":"$first",
        "lastName":"Doe","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,
        "userInfo":{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,"isConnected":true,
        "isSelf":false,"isUser":true,"presenceStatus":"OFFLINE"}}"""

    /**
     * A pending received request from the given user, always with the same message, which the list
     * shows as card text.
     */
    private fun connectionRequest(id: String, userId: String, first: String) = """{"__typename":"Core_ConnectionRequestReceived",
        "id":"$id","user":${user(userId, first)},"eventPerson":null,"message":"Let's connect","date":"2024-05-02T09:00:00Z",
        "seen":false,"status":"PENDING"}"""

    /** A connection request of mine that [first] accepted. */
    private fun activity(id: String, seen: Boolean, userId: String, first: String) = """{"__typename":"Core_ConnectionRequestActivity",
        "id":"$id","date":"2024-05-02T10:00:00Z","seen":$seen,"request":{"__typename":"Core_ConnectionRequestSent",
        "id":"req-$id","user":${user(userId, first)},"eventPerson":null,"event":null,"message":null,
        "sentAt":"2024-05-01T10:00:00Z","seen":true,"status":"ACCEPTED"},"connectionKind":"CONNECTION_SENT_ACCEPTED"}"""

    /**
     * Builds a notifications page: the given activities, whose totalCount is their number; unseen
     * as the unseen-activity total; and always one pending connection request and no meeting
     * requests.
     */
    private fun page(unseen: Int, vararg activities: String) = """{"data":{
        "activities":{"__typename":"Core_ActivityConnection","pageInfo":{"__typename":"Core_PageInfo","startCursor":null,
            "endCursor":null,"hasNextPage":false,"hasPreviousPage":false},"totalCount":${activities.size},
            "nodes":[${activities.joinToString(",")}]},
        "activityUnseenCount":{"__typename":"Core_ActivityConnection","totalCount":$unseen},

        "connectionRequests":{"__typename":"Core_RequestConnection","totalCount":1,"nodes":[${connectionRequest("r-1", "u-grace", "Grace")}]},
        "connectionRequestUnseenCount":{"__typename":"Core_RequestConnection","totalCount":1},
        "meetingRequests":{"__typename":"Core_RequestConnection","totalCount":0,"nodes":[]},
        "meetingRequestsUnseenCount":{"__typename":"Core_RequestConnection","totalCount":0}}}"""
    @Test
    fun `the connection requests' list loads several requests, the newest first`() {
        // Both requests read 09:00, but the +01:00 offset makes the first one an hour earlier.
        // Newest-first order therefore has to come from the parsed instants and puts the second
        // request ahead of the served order.
        val older = connectionRequest("r-1", "u-grace", "Grace").replace("2024-05-02T09:00:00Z", "2024-05-02T09:00:00+01:00")
        core.answers = listOf("ConnectionRequestsQuery" to """{"data":{"connectionRequests":{"__typename":"Core_RequestsConnection",
            "pageInfo":{"__typename":"Core_PageInfo","hasNextPage":false,"hasPreviousPage":false,"startCursor":null,"endCursor":null},
            "totalCount":2,"nodes":[$older,${connectionRequest("r-2", "u-hal", "Hal")}]},
            "unseenCount":{"__typename":"Core_RequestsConnection","totalCount":2}}}""", "" to """{"data":null}""")
        // The test never calls a load method, so the requests have to arrive from construction and
        // injection alone.
        val viewModel = ConnectionNotificationRequestFactory.newInstance(notifications, AppVisibilityTracker(core.context)).apply {
            ViewModelInjector(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers).inject(this)
        }
        waitUntil { viewModel.state.requests.isNotEmpty() }
        assertEquals(listOf("Hal", "Grace"), viewModel.state.requests.map { it.user.firstName })
    }

    @Test
    fun `the notifications tab's badge shows the unseen count`() {
        // The counter query answers 3 for the notifications badge; the chat query's owned-user
        // count of 2 is expected on the chat badge.
        core.answers = listOf("NotificationCounterQuery" to """{"data":{"counter":3}}""",
            "ChannelsWithUnreadMessageCountQuery" to """{"data":{"viewer":{"__typename":"Viewer","ownedUsers":[{"__typename":"User","count":2}]}}}""",
            "" to """{"data":null}""")
        // The badge is set asynchronously, so it is awaited rather than read right after setup.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(core.context)).setup().get()
        val tabs = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        waitUntil { tabs.getBadge(R.id.actionNotifications)?.let { it.isVisible && it.number == 3 } == true }
        assertEquals(2, tabs.getBadge(R.id.actionChat)?.number)
    }

    @Test
    fun `a star tapped on a session's rating reminder opens the rate screen, whose Submit sends it at once`() {
        core.answers = listOf("" to """{"data":null}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(core.context)).setup().get()
        // Selecting the tab brings up NotificationsFragment, which is awaited until its view
        // exists before the test calls into it.
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionNotifications
        val list = ScreenTests.waitFor { ScreenTests.fragments(main).firstOrNull { it is NotificationsFragment && it.view != null } as NotificationsFragment? }
        val session = SessionInfo("s-1", "Opening keynote", ZonedDateTime.now(), null)
        // Calls the rating callback directly, as a star tap would, with a grade of 4 on an unrated
        // reminder.
        list.onProgress(SessionRateActivity("a-1", ZonedDateTime.now(), false, 0, 0, session), 4f)

        ScreenTests.waitFor { ScreenTests.fragments(main).firstOrNull { it.javaClass.simpleName == "SessionRateFragment" && it.view != null } }
        // Submit is found as a toolbar menu item and fired through the menu, since no click on a
        // view is simulated.
        ScreenTests.waitFor { ScreenTests.views(main.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(R.id.submit) != null } }
            .menu.performIdentifierAction(R.id.submit, 0)
        // The mutation body must carry grade 4 and the session id, showing that the tapped value
        // reached the server with no further step.
        ScreenTests.waitFor { core.requests.firstOrNull { "RateSessionMutation" in it } }.let { assertTrue(it, "\"grade\":4" in it && "s-1" in it) }
    }

    @Test
    fun `a reminder of a session that began late yesterday, less than a day ago, says yesterday`() {
        val now = ZonedDateTime.now()
        // The start is the last second of yesterday: always before now and, for almost all of
        // today, under 24 hours ago. A label based on elapsed time could therefore differ from a
        // calendar one, and this test expects the calendar label.
        val begins = now.toLocalDate().minusDays(1).atTime(23, 59, 59).atZone(now.zone)
        val reminder = SessionReminderActivity("a-1", now, true, R.string.activity_session_reminder_title,
            R.string.activity_session_reminder_details, SessionInfo("s-1", "Opening keynote", begins, null))
        // Renders the reminder through the same adapter path as the list, so the label comes from
        // a bound row.
        val texts = shown(listOf(ActivityItem(reminder)))
        assertTrue(texts.toString(), texts.any { it.startsWith("Yesterday · ") })
    }

    @Test
    fun `a push received in the background is posted with the app's small icon`() {
        // The service is only created, not bound, and the message carries data fields only, with
        // no notification payload.
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("id", "p-1").addData("title", "Hello").build())
        val posted = shadowOf(core.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE))
        // The icon is compared by resource entry name, so the check holds whatever id the resource
        // is given.
        assertEquals("ic_notification", core.context.resources.getResourceEntryName(posted.smallIcon.resId))
    }
}
