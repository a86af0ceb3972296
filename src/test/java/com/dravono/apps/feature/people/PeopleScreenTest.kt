/*
 * Drives the people screens through Robolectric: every test first sets core.answers to pairs of a
 * request text, mostly an operation name, and the JSON reply for it, with an empty key last, then
 * builds PeopleListActivity or PeopleCarouselActivity from its own intent. The tests wait with
 * ScreenTests.waitFor for texts, views or fragments to appear, act through clicks, menu items or
 * presenter calls, and then check the requests recorded in core.requests. Some tests swap
 * core.answers partway through, so that the reload after an action sees the changed data. The
 * private strings and builders at the end assemble the replies, and each one that embeds another
 * is either declared after it or made lazy.
 */
package com.dravono.apps.feature.people

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts2.RatingEdit
import app.contacts2.SimpleUser
import app.contacts2.TagsEdit
import app.contacts2.TextEdit
import app.people.sort.SortTypeFragment
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.connection.ConnectionRequestFragment
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.people.list.list.PeopleListDirections
import com.dravono.apps.feature.people.person.ContactInfoSection
import com.dravono.apps.feature.people.person.PersonProfilePresenter
import com.dravono.apps.feature.people.person.UserProfileFragment
import com.dravono.apps.screens.AppScreenTest
import com.dravono.apps.screens.ScreenTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZonedDateTime
import java.time.Duration

/**
 * The people screens as the app opens them (the list, a person's carousel, what I look for), on the
 * local core service.
 */
class PeopleScreenTest : AppScreenTest() {

    @Test
    fun `the people list shows the people it loaded, and a search's results stay`() {
        // The search key goes ahead of the query's name because a searching request holds both
        // texts. Other list loads get both people, and any other request gets null data.
        core.answers = listOf("\"search\":\"Bob\"" to peopleList(person("2", "Bob")),
            "PeopleListQuery" to peopleList(person("1", "Ann"), person("2", "Bob")), "" to """{"data":null}""")
        // The two ids given here reach the list query, and the check below finds v1 in it.
        val intent = PeopleListActivity.newIntent(core.context, "v1", "e1", "Expo", "People", Color.BLUE)
        val activity = Robolectric.buildActivity(PeopleListActivity::class.java, intent).setup().get()

        // Bob Lee is what person("2", "Bob") renders, since person always sets Lee as the last
        // name. Waiting for Bob first means the first page has rendered before Ann is checked.
        val shown = ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Bob Lee" in it } }
        assertTrue(shown.toString(), "Ann Lee" in shown)
        assertTrue(core.requests.any { "PeopleListQuery" in it && "v1" in it })

        // the search stays open over the list's renders, so the list is not loaded again without it
        val menu = ScreenTests.views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.search) != null }.menu
        menu.performIdentifierAction(R.id.search, 0)
        (menu.findItem(R.id.search).actionView as SearchView).setQuery("Bob", false)
        // Waits until only Bob's row is left, which shows that the search reply has replaced the
        // full list.
        ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Ann Lee" !in it && "Bob Lee" in it } }
        // Idling the main looper 30 times with 50 ms sleeps, about 1.5 seconds in all, lets any
        // late renders run before the search's state is checked.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(menu.findItem(R.id.search).isActionViewExpanded)
        assertFalse("Ann Lee" in ScreenTests.texts(activity.window.decorView))
        // The last list request must still carry the search, so no later reload dropped it.
        assertTrue(core.requests.last { "PeopleListQuery" in it }.contains("\"search\":\"Bob\""))
    }

    @Test
    fun `the sort choices stay open when the screen is made again, and the one chosen sorts the list`() {
        // One person is enough, since the test looks only at the request the sort makes.
        core.answers = listOf("PeopleListQuery" to peopleList(person("1", "Ann")), "" to """{"data":null}""")
        val intent = PeopleListActivity.newIntent(core.context, "v1", "e1", "Expo", "People", Color.BLUE)
        // The controller is kept, not just the activity, so that the screen can be recreated
        // below.
        val screen = Robolectric.buildActivity(PeopleListActivity::class.java, intent).setup()
        ScreenTests.waitFor { ScreenTests.texts(screen.get().window.decorView).takeIf { "Ann Lee" in it } }
        ScreenTests.views(screen.get().window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.peopleSort) != null }
            .menu.performIdentifierAction(R.id.peopleSort, 0)
        // Waits until the sort fragment is resumed before the screen is recreated.
        ScreenTests.waitFor { ScreenTests.fragments(screen.get()).firstOrNull { it is SortTypeFragment && it.isResumed } }

        // recreate destroys and rebuilds the activity. From here on, screen.get() returns the new
        // instance, so each lookup below goes through it.
        screen.recreate()
        // The sort fragment must come back resumed in the rebuilt activity without the menu being
        // used again.
        val sort = ScreenTests.waitFor { ScreenTests.fragments(screen.get()).firstOrNull { it is SortTypeFragment && it.isResumed } as SortTypeFragment? }
        // Taps the clickable view whose texts include By name.
        ScreenTests.waitFor { ScreenTests.clickables(sort.requireView()).firstOrNull { "By name" in ScreenTests.texts(it) } }.performClick()
        // Choosing by name must reload the list with LAST_NAME in the request.
        ScreenTests.waitFor { core.requests.lastOrNull { "PeopleListQuery" in it && "LAST_NAME" in it } }
    }

    @Test
    fun `a connection request is sent from a person's profile`() {
        core.answers = listOf("MeetingsWithUserQuery" to meetings(), "UserQuery" to publicUser, "SendConnectionRequestMutation" to
            """{"data":{"Core_sendConnectionRequest":true}}""", "" to """{"data":null}""")
        // Ann starts as NOT_CONNECTED, and her UserQuery reply has hasSentRequest false, so the
        // test can wait for the connect button.
        val ann = SimpleUser("u-ann", "Ann", "Lee", null, null, null, ConnectionState.NOT_CONNECTED, false, null)
        // Index 0 opens the only user in the list. e1 is the event id that the send must carry.
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(ann), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()

        // back from the request goes back to the profile
        ScreenTests.waitFor { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown } }.performClick()
        // The returned fragment is dropped, because this first pass only checks that back returns
        // to the profile.
        requestScreen(activity)
        // Back must pop the request screen so that the connect button is shown again.
        activity.onBackPressedDispatcher.onBackPressed()
        ScreenTests.waitFor { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown } }.performClick()
        // The second request screen is the one that sends.
        val request = requestScreen(activity)
        request.requireView().findViewById<EditText>(R.id.message)!!.setText("Hello Ann")
        // The answers change before the send so that the profile's reload after it sees
        // hasSentRequest true, and the mutation gets its new reply.
        core.answers = listOf("MeetingsWithUserQuery" to meetings(), "UserQuery" to publicUser.replace("\"hasSentRequest\":false", "\"hasSentRequest\":true"),
            "SendConnectionRequestMutation" to """{"data":{"result":{"__typename":"Core_ConnectionRequestSent","id":"r-1"}}}""",
            "" to """{"data":null}""")
        // The send is triggered as a menu item whose id comes from PeopleViewIds.
        request.onOptionsItemSelected(RoboMenuItem(PeopleViewIds.action_send_connection_request))

        // The recorded send must name the user, the typed message and the event.
        ScreenTests.waitFor { core.requests.firstOrNull { "SendConnectionRequestMutation" in it } }.let {
            assertTrue(it, "u-ann" in it && "Hello Ann" in it && "e1" in it)
        }
        // back on the profile, the request shows as sent
        ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { activity.getString(R.string.status_sent) in it } }
        // Once the request is sent, the connect button is no longer shown.
        assertFalse(activity.requireViewById<View>(R.id.connectButton).isShown)
    }

    @Test
    fun `a contact's first rating is saved`() {
        // One reply serves both update mutations, since the test checks only the rating request.
        val updated = """{"data":{"Core_updateConnection":{"__typename":"Core_Connection"}}}"""
        // The replace swaps the public user's typename and id for a Core_ConnectionUser carrying a
        // note, no tags and a null rating, so this save is Ann's first rating.
        core.answers = listOf("MeetingsWithUserQuery" to meetings(), "UserQuery" to publicUser.replace("\"Core_PublicUser\",\"id\":\"u-ann\"",
            """"Core_ConnectionUser","id":"u-ann","phoneNumbers":null,"email":null,"websiteUrl":null,"addresses":null,
            "note":"Met at the booth","tags":[],"createdAt":null,"event":null,"vcardUrl":"","isScanned":false,"rating":null"""),
            "UpdateConnectionMutation" to updated, "UpdateConnectionRatingMutation" to updated, "" to """{"data":null}""")
        // CONNECTED matches the connection-user reply above.
        val ann = SimpleUser("u-ann", "Ann", "Lee", null, null, null, ConnectionState.CONNECTED, false, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(ann), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()
        // Waits for the profile fragment to have a view before its ViewModel store is used.
        val profile = ScreenTests.waitFor { ScreenTests.fragments(activity).filterIsInstance<UserProfileFragment>().firstOrNull()?.takeIf { it.view != null } }
        // The presenter is fetched from the profile fragment's ViewModel store, so the test drives
        // the update directly instead of through the edit views.
        val presenter = ViewModelProvider(profile)[PersonProfilePresenter::class.java]
        // A ContactInfoSection card appearing shows that the profile has loaded as a connection
        // before the update is sent.
        ScreenTests.waitFor { presenter.state.cards.filterIsInstance<ContactInfoSection>().firstOrNull() }

        // Rating 4, with empty tags and the note as loaded, so only the rating differs from the
        // loaded profile.
        presenter.updateProfileIfConnection(RatingEdit("Rating", 4f, isFocused = false),
            TagsEdit("Tags", "", null, emptyList(), false), TextEdit("Note", "", "Met at the booth", isFocused = false))
        // The Float 4f is written as 4.0 in the request, which is the text matched here.
        ScreenTests.waitFor { core.requests.firstOrNull { "UpdateConnectionRatingMutation" in it } }.let { assertTrue(it, "4.0" in it) }
    }

    @Test
    fun `a person's profile shows what the platform holds on them, with their request and their meeting slots, its view tracked`() {
        // meetings(slot) puts the slot among the open meetings, and the replace fills the empty
        // confirmed list with its booked copy. The accept reply names r-ben.
        core.answers = listOf("MeetingsWithUserQuery" to meetings(slot).replace("\"confirmedMeetings\":[]", "\"confirmedMeetings\":[$booked]"), "AcceptRequestMutation" to
            """{"data":{"request":null,"id":[{"__typename":"Core_ConnectionRequestReceived","id":"r-ben"}]}}""",
            "UserQuery" to benUser, "" to """{"data":null}""")
        // a profile opened by its id alone, the first of three
        val people = listOf("u-ben", "u-ann", "u-cleo").map { SimpleUser(it, "", "", null, null, null, null, false, null) }
        // Index 0 picks u-ben. The users carry only ids, so the names shown come from UserQuery.
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, people, 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()

        // Ben's biography is waited for as the sign that his profile has rendered.
        val shown = ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Battery second life." in it } }
        // what the platform holds on them, and their booked meeting with its day and hours
        for (text in listOf("Ben Keller", "Volt Cycle", "Energy", "Hi Ann, shall we connect?", "Cleo Marchetti",
                activity.getString(R.string.meeting_slots_label, "Ben Keller"), "Mon, Mar 02, 9:30 AM – 10:00 AM"))
            // The failure message holds every shown text, so a missing one can be read against
            // them.
            assertTrue("$text in $shown", text in shown)
        // With Ben's meeting slots loaded, the booking button shows, while the connect button is
        // hidden.
        assertTrue(activity.requireViewById<View>(R.id.bookMeetingButton).isShown)
        assertFalse(activity.requireViewById<View>(R.id.connectButton).isShown)
        // The meetings query must be made for Ben in event e1.
        assertTrue(core.requests.any { "MeetingsWithUserQuery" in it && "u-ben" in it && "e1" in it })
        // Exactly one user_show event for u-ben is tracked, so opening the profile counts the view
        // once.
        assertEquals(1, ScreenTests.tracked().count { "user_show" in it && "u-ben" in it })

        // The primary button on Ben's pending request accepts it, and the check below finds the
        // request's id r-ben in the mutation.
        activity.requireViewById<View>(R.id.primaryButton).performClick()
        ScreenTests.waitFor { core.requests.firstOrNull { "AcceptRequestMutation" in it } }.let { assertTrue(it, "r-ben" in it) }
    }

    @Test
    fun `my own profile's Edit opens the editor with my profile's values and the event's fields`() {
        // UserQuery gives the self user, and FetchSelfCustomFieldsQuery gives the event's field
        // for me.
        core.answers = listOf("FetchSelfCustomFieldsQuery" to selfFields, "UserQuery" to selfUser, "" to """{"data":null}""")
        // SELF marks the profile as mine, and the test then waits for the Edit button to show.
        val me = SimpleUser(ScreenTests.ME, "Me", "Myself", null, null, null, ConnectionState.SELF, true, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(me), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()

        ScreenTests.waitFor { activity.findViewById<View>(R.id.editButton)?.takeIf { it.isShown } }.performClick()
        // nextStartedActivity returns the intent that the Edit click started.
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, editor.component?.className)
        // The editor receives the profile as a Serializable extra under the key profile.
        val profile = editor.getSerializableExtra("profile") as EditableProfile
        // All five values come from selfUser: first and last name, job title, biography, and the
        // formatted mobile number.
        assertEquals(listOf("Me", "Myself", "Tester", "Testing things.", "+39 333 1234567"),
            listOf(profile.firstName, profile.lastName, profile.job, profile.biography, profile.mobileNumber))
        // The event context pairs the event id with p-me, the eventPerson id in selfFields.
        assertEquals(listOf("e1", "p-me"), profile.customFields!!.eventContext.let { listOf(it.eventId, it.eventPersonId) })
        // The only key is the section name About the expo, not the field's own name Interests.
        assertEquals(listOf("About the expo"), profile.customFields!!.getCustomFieldKeys())
    }

    @Test
    fun `a company joined from my own profile shows when I am back on it`() {
        // SearchCompanyQuery returns a single page holding only the Volt Cycle company.
        core.answers = listOf("UserQuery" to selfUser, "FetchSelfCustomFieldsQuery" to selfFields,
            "SearchCompanyQuery" to """{"data":{"companies":{"__typename":"Core_CompanyConnection","pageInfo":{"__typename":
            "Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},"nodes":[$company]}}}""",
            "" to """{"data":null}""")
        val me = SimpleUser(ScreenTests.ME, "Me", "Myself", null, null, null, ConnectionState.SELF, true, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(me), 0, "e1")
        // The controller is kept so that the activity can be closed at the end.
        val controller = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup()
        val activity = controller.get()

        // Taps the view whose text is exactly Add a company, which shows while selfUser's company
        // is null.
        ScreenTests.waitFor { ScreenTests.clickables(activity.window.decorView).firstOrNull { (it as? TextView)?.text == "Add a company" } }.performClick()
        // Types Volt into the company search field.
        ScreenTests.waitFor { activity.findViewById<EditText>(R.id.search) }.setText("Volt")
        // the search waits for a second without typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // drop(1) removes the first old pair, UserQuery with no company. The join reply and a
        // UserQuery with the company go in front, and the fields, search and fallback pairs stay.
        core.answers = listOf("JoinCompanyMutation" to """{"data":{"company":$company}}""",
            "UserQuery" to selfUser.replace("\"company\":null", "\"company\":$company")) + core.answers.drop(1)
        // Picking the company asks for confirmation, and the latest dialog's positive button
        // confirms the join.
        ScreenTests.waitFor { ScreenTests.clickables(activity.window.decorView).firstOrNull { "Volt Cycle" in ScreenTests.texts(it) } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The join request must carry the company's id, co-volt.
        ScreenTests.waitFor { core.requests.firstOrNull { "JoinCompanyMutation" in it } }.let { assertTrue(it, "co-volt" in it) }
        // back on my profile, it shows the company, its reload ended too
        ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Volt Cycle" in it && "Add a company" !in it &&
            !activity.requireViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing } }
        // closed, so that its window is not laid out again during the next test
        controller.pause().stop().destroy()
    }

    @Test
    fun `what I look for is saved as what I look for`() {
        // The criteria reply holds one existing tag, Recycling. The update reply returns the self
        // user with the shared userInfo.
        core.answers = listOf("PeopleListQuery" to peopleList(person("1", "Ann")),
            "MyMatchmakingCriteriaQuery" to """{"data":{"criteria":{"__typename":"Core_SelfUser","lookingForTags":["Recycling"]}}}""",
            "UpdateUserSimpleMutation" to """{"data":{"info":{"__typename":"Core_SelfUser","id":"u-me","firstName":"Me",
                "lastName":"Myself","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,
                "userInfo":$userInfo}}}""", "" to """{"data":null}""")
        val intent = PeopleListActivity.newIntent(core.context, "v1", "e1", "Expo", "People", Color.BLUE)
        val activity = Robolectric.buildActivity(PeopleListActivity::class.java, intent).setup().get()
        ScreenTests.waitFor { ScreenTests.texts(activity.window.decorView).takeIf { "Ann Lee" in it } }
        // The criteria screen is reached by navigating straight to its action with event e1.
        activity.findNavController(R.id.navHostFragment).navigate(PeopleListDirections.actionSearchCriteria("e1"))

        // Waits for the existing tag Recycling to be shown, which means the criteria have loaded.
        val tags = ScreenTests.waitFor { activity.findViewById<TextView>(R.id.tagText)?.takeIf { it.text == "Recycling" } }
        val field = activity.requireViewById<EditText>(R.id.editText)
        field.setText("Water")
        // Sending from the keyboard adds the typed tag and starts the save.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The saved list keeps Recycling first and adds Water after it, and the request carries no
        // labels.
        ScreenTests.waitFor { core.requests.firstOrNull { "UpdateUserSimpleMutation" in it } }.let {
            assertTrue(it, "\"lookingForTags\":[\"Recycling\",\"Water\"]" in it && "labels" !in it)
        }
        // The first tag's view is still shown after the save.
        assertTrue(tags.isShown)
    }

    /**
     * Searches every fragment of the activity and all their nested children, so the request
     * fragment is found at any depth. Waits until it has a view.
     */
    private fun requestScreen(activity: PeopleCarouselActivity) = ScreenTests.waitFor {
        activity.supportFragmentManager.fragments.flatMap(::withChildren)
            .filterIsInstance<ConnectionRequestFragment>().firstOrNull()?.takeIf { it.view != null }
    }

    @Test
    fun `a meeting with a person is booked from the slots of the person's page, with a time, a place and a message`() {
        // The slots are not loaded from the service; they are passed to the profile fragment
        // below.
        core.answers = listOf("UserQuery" to publicUser, "SendUserMeetingRequestMutation" to meetingRequest, "" to """{"data":null}""")
        val ann = SimpleUser("u-ann", "Ann", "Lee", null, null, null, ConnectionState.NOT_CONNECTED, false, null)
        val intent = PeopleCarouselActivity.createIntentForUsers(core.context, listOf(ann), 0, "e1")
        val activity = Robolectric.buildActivity(PeopleCarouselActivity::class.java, intent).setup().get()
        // Looks the fragments up again on each call, since screens are added as the booking goes
        // on.
        fun fragments() = ScreenTests.fragments(activity)

        // Waits for the profile to show before its fragment is used.
        ScreenTests.waitFor { activity.findViewById<View>(R.id.connectButton)?.takeIf { it.isShown } }
        // the slots the person's meeting card offers, on two days
        fragments().filterIsInstance<UserProfileFragment>().first().onSeeMore(listOf(slot("s1", "2026-03-02"), slot("s2", "2026-03-03")))
        // Waits for the slot picker to have a view.
        val slots = ScreenTests.waitFor { fragments().filterIsInstance<SelectSlotFragment>().firstOrNull()?.view }
        // The calendar container must be visible for these slots.
        assertEquals(View.VISIBLE, slots.findViewById<View>(R.id.calendarContainer)!!.visibility)
        // the first day's time
        ScreenTests.waitFor { ScreenTests.clickables(slots.findViewById<RecyclerView>(R.id.recyclerView)!!).singleOrNull() }.performClick()
        // Picking the time leads to the place picker.
        val places = ScreenTests.waitFor { fragments().filterIsInstance<SelectPlaceFragment>().firstOrNull()?.view }
        // Table 1 is the slot's only place, with id pl1.
        ScreenTests.waitFor { ScreenTests.clickables(places).firstOrNull { (it as? TextView)?.text == "Table 1" } }.performClick()
        val booking = ScreenTests.waitFor { fragments().filterIsInstance<BookMeetingFragment>().firstOrNull()?.takeIf { it.view != null } }
        booking.requireView().findViewById<EditText>(R.id.commentInput)!!.setText("Hello Ann")
        // Sends through the send menu item's id.
        booking.onOptionsItemSelected(RoboMenuItem(R.id.sendRequestButton))

        ScreenTests.waitFor { core.requests.firstOrNull { "SendUserMeetingRequestMutation" in it } }.let {
            // The request must name Ann, the first day's slot s1, place pl1, and the message.
            assertTrue(it, listOf("\"u-ann\"", "\"s1\"", "\"pl1\"", "Hello Ann").all(it::contains))
        }
        // takeIf turns false into null, so waitFor keeps waiting until the booking fragment is
        // gone after the send.
        ScreenTests.waitFor { fragments().none { it is BookMeetingFragment }.takeIf { it } }
    }

    /** A meeting slot with Ann on [day] at 10:00 (in the event's zone), at table 1. */
    private fun slot(id: String, day: String) = Slot(Event("e1", "Expo", EventType.PHYSICAL, "Europe/Rome", emptyList(),
        false, true, true, null), id, ZonedDateTime.parse("${day}T10:00:00+01:00[Europe/Rome]"),
        ZonedDateTime.parse("${day}T10:30:00+01:00[Europe/Rome]"), listOf(Place("pl1", "Table 1", null)))

    /**
     * Depth-first: each fragment comes before its children, and each child is followed by its own
     * children.
     */
    private fun withChildren(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::withChildren)

    /**
     * The replies below share this userInfo for a non-connected other user and change single
     * fields by string replace. Properties initialise in order, so each one that embeds this must
     * be declared after it.
     */
    private val userInfo = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,
        "isConnected":false,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    /**
     * Ann as a public user with no company, no pending requests and the shared userInfo.
     */
    private val publicUser = """{"data":{"user":{"__typename":"Core_PublicUser","id":"u-ann","biography":null,"labels":null,
        "socialNetworks":null,"exhibitorList":null,"pendingRequests":[],"commonConnections":null,"firstName":"Ann",
        "lastName":"Lee","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,
        "userInfo":$userInfo,"company":null}}}"""

    /**
     * Lazy because it embeds event, which is declared below. Read eagerly, event would still be
     * null at this point.
     */
    private val meetingRequest by lazy { """{"data":{"meeting":{"__typename":"Core_MeetingRequestSent","id":"r1",
        "user":{"__typename":"Core_PublicUser","id":"u-ann","firstName":"Ann","lastName":"Lee","jobTitle":null,
        "organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":$userInfo},
        "eventPerson":null,"event":$event,"message":"Hello Ann","sentAt":"2026-03-01T09:00:00Z","seen":false,"status":"PENDING"}}}""" }

    /**
     * Event e1 with a null timezone and a community. It is embedded in the list people, the
     * meetings reply and the meeting request.
     */
    private val event = """{"__typename":"Core_Event","id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z",
        "bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z","type":"PHYSICAL","timezone":null,
        "contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":true,"ticketUrl":null,
        "community":{"__typename":"Core_Community","id":"c1"}}"""

    /**
     * Volt Cycle, id co-volt, is the company matched by the search, by the join and in Ben's
     * profile.
     */
    private val company = """{"__typename":"Core_Company","id":"co-volt","name":"Volt Cycle","description":"Second life for batteries.",
        "industry":"Energy","websiteUrl":null,"logoUrl":null,"size":"11-50","tags":[],"userStatus":"NONE"}"""

    /**
     * A short public user for nested places such as request senders, common connections and
     * meeting partners.
     */
    private fun basicUser(id: String, first: String, last: String) = """{"__typename":"Core_PublicUser","id":"$id",
        "firstName":"$first","lastName":"$last","jobTitle":null,"organization":null,"photoUrl":null,"photoThumbnail":null,
        "userStatus":null,"userInfo":$userInfo}"""

    /**
     * Ben's full profile: a biography, a pending received request r-ben, one common connection
     * Cleo, company Volt Cycle, and userInfo with hasReceivedRequest set to true.
     */
    private val benUser = """{"data":{"user":{"__typename":"Core_PublicUser","id":"u-ben","biography":"Battery second life.",
        "labels":[],"socialNetworks":[],"exhibitorList":[],"pendingRequests":[{"__typename":"Core_ConnectionRequestReceived",
        "id":"r-ben","user":${basicUser("u-ben", "Ben", "Keller")},"eventPerson":null,"event":null,
        "message":"Hi Ann, shall we connect?","sentAt":"2026-12-10T10:15:00+01:00","seen":false,"status":"PENDING"}],
        "commonConnections":{"__typename":"Core_EdgeListConnection","nodes":[${basicUser("u-cleo", "Cleo", "Marchetti")}],
        "pageInfo":{"__typename":"Core_PageInfoType","totalEdges":1,"nextCursor":null,"hasNextPage":false,"hasPreviousPage":false}},
        "firstName":"Ben","lastName":"Keller","jobTitle":"Engineer","organization":"Volt Cycle","photoUrl":null,"photoThumbnail":null,
        "userInfo":${userInfo.replace("\"hasReceivedRequest\":false", "\"hasReceivedRequest\":true")},"company":$company}}}"""

    /**
     * One open slot from 9:30 to 10:00 at +01:00, at the place Table 1, pl-1.
     */
    private val slot = """{"__typename":"Core_UserMeeting","id":"um-1","starts":"2026-03-02T09:30:00+01:00",
        "ends":"2026-03-02T10:00:00+01:00","booking":null,"places":[{"__typename":"Core_MeetingPlace","id":"pl-1",
        "name":"Table 1","group":"Meeting area","capacity":4,"isVirtual":false}]}"""

    /** The slot booked with Ben, confirmed. */
    private val booked by lazy { slot.replace("\"booking\":null", """"booking":{"__typename":"Core_UserMeetingBooking",
        "status":"CONFIRMED","place":{"__typename":"Core_MeetingPlace","id":"pl-1","name":"Table 1","group":null,
        "capacity":null,"isVirtual":false},"withUser":${basicUser("u-ben", "Ben", "Keller")},"withPerson":${person("p-ben", "Ben")}}""") }

    /**
     * The open slots are joined with commas into openMeetings. With none given, both lists are
     * empty, and confirmedMeetings is always empty unless replaced.
     */
    private fun meetings(vararg open: String) = """{"data":{"basicInfo":{"__typename":"Core_PublicUser","firstName":"Ben",
        "lastName":"Keller","userInfo":{"__typename":"Core_UserInfo","isSelf":false}},"event":$event,"confirmedMeetings":[],
        "openMeetings":[${open.joinToString(",")}]}}"""

    /**
     * The self user: isSelf is set to true by replace, there is no company, and there is one
     * mobile number, which the editor test reads.
     */
    private val selfUser = """{"data":{"user":{"__typename":"Core_SelfUser","id":"u-me","biography":"Testing things.",
        "labels":[],"socialNetworks":[],"exhibitorList":[],"pendingRequests":[],"commonConnections":null,
        "firstName":"Me","lastName":"Myself","jobTitle":"Tester","organization":null,"photoUrl":null,"photoThumbnail":null,
        "userInfo":${userInfo.replace("\"isSelf\":false", "\"isSelf\":true")},"company":null,"email":"me@example.com",
        "websiteUrl":null,"addresses":[],"phoneNumbers":[{"__typename":"Core_PhoneNumber","type":"MOBILE",
        "formattedNumber":"+39 333 1234567"}]}}}"""

    /** The event's own field for me, in a section of its own, not filled in yet. */
    private val selfFields = """{"data":{"Core_event":{"__typename":"Core_Event","_id":"e1","title":"Expo",
        "eventPerson":{"__typename":"Core_EventPerson","id":"p-me","fields":[{"__typename":"Core_TextField","id":"f-1",
        "name":"Interests","isEditable":true,"section":{"__typename":"Core_FieldSection","name":"About the expo"},"value":null,
        "definition":{"__typename":"Core_TextFieldDefinition","id":"fd-1","name":"Interests","nameTranslations":[],
        "placeholder":"What interests you","placeholderTranslations":[],"maxCharacters":40,
        "section":{"__typename":"Core_FieldSection","description":null,"id":"s-1","name":"About the expo"}}}]}}}}"""


    /**
     * userId is u followed by the id, and the last name is always Lee, so person("1", "Ann") shows
     * as Ann Lee with userId u1.
     */
    private fun person(id: String, first: String) = """{"__typename":"Core_EventPerson","id":"$id",
        "userId":"u$id","firstName":"$first","lastName":"Lee","jobTitle":null,"organization":null,"event":$event,
        "photoUrl":null,"userInfo":null,"type":null}"""

    /**
     * totalCount is the number of nodes, for example 2 for two people, and there is never a next
     * page.
     */
    private fun page(nodes: List<String>) = """{"__typename":"Core_EventPersonConnection","pageInfo":{"__typename":
        "Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},
        "totalCount":${nodes.size},"nodes":[${nodes.joinToString(",")}]}"""

    /**
     * The list view reply: the given people in eventPeople, an empty online page, and no
     * recommended people.
     */
    private fun peopleList(vararg people: String) = """{"data":{"view":{
        "__typename":"Core_EventPeopleListView","viewMode":"LIST","eventPeopleListSort":"DEFAULT","filters":[],
        "eventPeople":${page(people.toList())},"onlinePeople":${page(emptyList())},"recommendedPeople":null},
        "eventConfig":{"__typename":"Core_Event","title":"Expo","isVisibleAsAttendee":true}}}"""
}
