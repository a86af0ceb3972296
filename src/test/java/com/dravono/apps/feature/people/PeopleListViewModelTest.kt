/*
 * Checks how PeopleListViewModel turns a PeopleListQuery reply into list items. It covers pinned
 * recommendations above a header, grouping by person type when the view's sort is TYPE, and a flat
 * list for a search sent through the FilterCommunicator. The view model is built once per test on
 * a LocalCore, with real tracking on an in-memory database, and is pointed at event e1 and view
 * v1. Replies are built from JSON helpers, and shown() turns the items into short strings so the
 * whole list can be compared at once.
 */
package com.dravono.apps.feature.people

import androidx.room.Room
import api.MultipartUploader
import app.contacts2.Person
import app.errors.ErrorMessageMapper
import app.people.Header
import app.people.PeopleHorizontalList
import app.people.StaticItem
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.android.awaitUntil
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.feature.people.list.PeopleListMapper
import com.dravono.apps.feature.people.list.list.PeopleListViewModel
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedulers.SchedulerProvider
import trackingapi.EventApi
import util.ProtoDefaults

@RunWith(RobolectricTestRunner::class)
class PeopleListViewModelTest {

    private val core = LocalCore()
    /**
     * The same communicator is given to init, so a search pushed into it in a test reaches the
     * view model.
     */
    private val communicator = FilterCommunicator()
    private val viewModel = PeopleListViewModel(
        core.context,
        EventTracker(TrackingClient(Room.inMemoryDatabaseBuilder(core.context, TrackingDatabase::class.java).build(),
            EventApi(OkHttpClient(), core.config.trackingApiUrl), core.schedulers), core.gson),
        PeopleListMapper(core.context),
        ContactRepository(core.db, core.sessionManager, core.preferences, core.client, core.events, ProtoDefaults(),
            ScanRepository(core.db, core.preferences, core.context), MultipartUploader(core.config, core.gson, core.noLogging),
            core.schedulers)
    ).apply {
        // pages arrive on the client's threads and are shown on the main thread, as in the app
        initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context),
            SchedulerProvider(Schedulers.io(), AndroidSchedulers.mainThread(), Schedulers.io(), Schedulers.io()))
        // Binds the view model to event e1, view v1 and the shared communicator, before any test
        // calls onEventJoined.
        init("e1", "v1", communicator)
    }

    @After
    fun tearDown() = core.close()

    private val event = """{"__typename":"Core_Event","id":"e1","title":"Expo","beginsAt":"2026-03-01T09:00:00Z",
        "bannerUrl":null,"endsAt":"2026-03-03T18:00:00Z","type":"PHYSICAL","timezone":null,
        "contents":{"__typename":"Core_EventContents","views":[]},"userStatus":null,"canRegister":true,"ticketUrl":null,
        "community":{"__typename":"Core_Community","id":"c1"}}"""

    /**
     * A null type becomes JSON null, and any other type becomes a Core_EventPersonType object
     * whose value is the type.
     */
    private fun person(id: String, first: String, type: String?) = """{"__typename":"Core_EventPerson","id":"$id",
        "userId":"u$id","firstName":"$first","lastName":"Lee","jobTitle":null,"organization":null,"event":$event,
        "photoUrl":null,"userInfo":null,"type":${type?.let { """{"__typename":"Core_EventPersonType","value":"$it"}""" }}}"""

    /**
     * A single page with no next page, so no more pages are asked for, and totalCount equals the
     * number of nodes.
     */
    private fun page(nodes: List<String>) = """{"__typename":"Core_EventPersonConnection","pageInfo":{"__typename":
        "Core_PageInfo","startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},
        "totalCount":${nodes.size},"nodes":[${nodes.joinToString(",")}]}"""

    /**
     * An empty recommended list is sent as null instead of an empty page.
     */
    private fun peopleList(sort: String, people: List<String>, recommended: List<String>) = """{"data":{"view":{
        "__typename":"Core_EventPeopleListView","viewMode":"LIST","eventPeopleListSort":"$sort","filters":[],
        "eventPeople":${page(people)},"onlinePeople":${page(emptyList())},"recommendedPeople":${if (recommended.isEmpty()) "null" else page(recommended)}},
        "eventConfig":{"__typename":"Core_Event","title":"Expo","isVisibleAsAttendee":true}}}"""

    private val ann = person("1", "Ann", "Speaker")
    private val bob = person("2", "Bob", null)
    private val cid = person("3", "Cid", "Speaker")

    /**
     * Waits while any StaticItem is still among the items, then reads what is shown.
     */
    private fun load(): List<String> {
        awaitUntil { viewModel.state.items.none { it is StaticItem } }
        return shown()
    }

    /**
     * Headers read as "# text", a horizontal strip as "strip " and its first names, a person as
     * their first name, and anything else by its class name.
     */
    private fun shown() = viewModel.state.items.map {
        when (it) {
            is Header -> "# ${it.text}"
            is PeopleHorizontalList -> "strip " + it.people.joinToString { person -> person.firstName }
            is Person -> it.firstName
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun `recommended people are pinned on top and left out of the list below its header`() {
        core.answers = listOf("PeopleListQuery" to peopleList("DEFAULT", listOf(ann, bob, cid), listOf(bob)))

        viewModel.onEventJoined()

        // Bob is recommended, so he appears only in the strip above "# Other people", and Ann and
        // Cid stay below.
        assertEquals(listOf("strip Bob", "# Other people", "Ann", "Cid"), load())
    }

    @Test
    fun `sorted by type, people are grouped under their type and the rest under others`() {
        core.answers = listOf("PeopleListQuery" to peopleList("TYPE", listOf(ann, bob, cid), emptyList()))

        viewModel.onEventJoined()

        // Ann and Cid share the Speaker type, and Bob, who has no type, falls under "# Others".
        assertEquals(listOf("# Speaker", "Ann", "Cid", "# Others", "Bob"), load())
    }

    @Test
    fun `a search reloads the list with the query and shows it flat, without pinned people or headers`() {
        // The search reply is listed first, and the test relies on it being the one given to the
        // request that carries the query, rather than the full list.
        core.answers = listOf(
            "\"search\":\"lee\"" to peopleList("TYPE", listOf(ann, bob), listOf(bob)),
            "PeopleListQuery" to peopleList("TYPE", listOf(ann, bob, cid), listOf(bob))
        )
        viewModel.onEventJoined()
        // The first, unsearched load finishes before the search starts.
        load()

        communicator.searchState.accept(FilterCommunicator.Search("lee", true))

        // Only the two people from the search reply, with no strip or headers, even though the
        // reply still sorts by TYPE and recommends Bob.
        assertEquals(listOf("Ann", "Bob"), load())
    }
}
