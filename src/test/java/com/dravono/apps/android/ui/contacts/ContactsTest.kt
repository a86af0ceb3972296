/*
 * Exercises the contacts list on a LocalCore that answers GraphQL operations with canned JSON.
 * ContactsPresenter groups the served connections under the stored sort mode, with tag headers
 * first, and then regroups and searches them. TagContactsViewModel lists the connections that
 * carry a tag, and ContactsCommunicator stores the sort mode by name. The repositories are built
 * on the same core, which is closed after each test.
 */
package com.dravono.apps.android.ui.contacts

import api.MultipartUploader
import app.contacts.ContactHeader
import app.contacts.ContactItem
import app.contacts.Header
import app.contacts.ListItem
import app.errors.ErrorMessageMapper
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.StateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ProtoDefaults

@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    private val core = LocalCore()
    private val scans = ScanRepository(core.db, core.preferences, core.context)
    private val contacts = ContactRepository(core.db, core.sessionManager, core.preferences, core.client, core.events,
        ProtoDefaults(), scans, MultipartUploader(core.config, core.gson, core.noLogging), core.schedulers)

    @After
    fun tearDown() = core.close()

    /**
     * Gives a view model the session, events, error mapper and main-thread schedulers it needs;
     * the tests call this right after construction and before reading any state.
     */
    private fun <VM : StateViewModel<*>> VM.started() =
        apply { initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.mainThreadSchedulers) }

    /**
     * Returns JSON fields without surrounding braces, so they can be spliced into a node object
     * that adds its own type name, id and tags.
     */
    private fun person(first: String, last: String, company: String) = """"firstName":"$first","lastName":"$last",
        "jobTitle":null,"organization":"$company","photoUrl":null,"photoThumbnail":null,"userStatus":null,
        "userInfo":{"__typename":"Core_UserInfo","hasReceivedRequest":false,"hasSentRequest":false,"isConnected":true,
        "isSelf":false,"isUser":true,"presenceStatus":null}"""

    /** Ann Lee of Zeta, a user tagged vip, and Bob Ray of Acme, a contact. */
    private fun serveConnections() {
        // Answers are keyed by operation name. The page reports no next page, so the list loads
        // once with two nodes: a user tagged vip and a contact with no tags.
        core.answers = listOf("MyConnectionsQuery" to """{"data":{"Core_connections":{"__typename":"Core_ConnectionList",
            "pageInfo":{"__typename":"Core_PageInfoType","totalEdges":2,"nextCursor":null,"hasNextPage":false,
            "hasPreviousPage":false},"nodes":[
            {"__typename":"Core_ConnectionUser","createdAt":null,"tags":[{"__typename":"Core_Tag","value":"vip"}],
             "id":"u1",${person("Ann", "Lee", "Zeta")}},
            {"__typename":"Core_ConnectionContact","id":"c2","createdAt":null,"tags":[],${person("Bob", "Ray", "Acme")}}]}}}""")
    }

    /**
     * Reduces each list item to the text its row shows, so a whole list can be compared as
     * strings. A tag header becomes a single # followed by the comma-joined tag names.
     */
    private fun List<ListItem>.shown() = map {
        when (it) {
            is ContactHeader -> it.tags.joinToString(prefix = "#") { tag -> tag.name }
            is Header -> it.text
            is ContactItem -> it.name
            else -> it.toString()
        }
    }

    @Test
    fun `contacts are listed under the stored sort mode's groups after their tags, then regrouped and searched`() {
        serveConnections()
        core.preferences.contactsSortMode = ContactSortMode.LAST_NAME.name

        val presenter = ContactsPresenter(core.preferences, contacts, scans, core.db).started()
        // Five items are expected: the tag header, then one last-name initial header and one
        // person for each of the two connections.
        core.waitFor("the contacts") { presenter.state.items.size == 5 }
        assertEquals(listOf("#vip", "L", "Ann Lee", "R", "Bob Ray"), presenter.state.items.shown())

        presenter.setSortGrouper(ContactSortMode.COMPANY.grouper)
        core.waitFor("the regrouped contacts") { presenter.state.reordered }
        // Grouped by company, the two people swap places because the second person's company sorts
        // first; the tag header stays on top.
        assertEquals(listOf("#vip", "A", "Bob Ray", "Z", "Ann Lee"), presenter.state.items.shown())

        presenter.setSearchQuery(" zeta ")
        // The padded query is expected to match the capitalised company, leaving three items: the
        // tag header, the one matching person and its letter header.
        core.waitFor("the found contacts") { presenter.state.items.size == 3 }
        assertEquals(listOf("#vip", "Z", "Ann Lee"), presenter.state.items.shown())
    }

    @Test
    fun `a tag lists the contacts that carry it`() {
        serveConnections()
        // Blocks until the connections have been fetched, so they are in place before the tag view
        // model loads.
        contacts.getConnections().blockingSubscribe()

        val tagged = TagContactsViewModel(contacts).started().apply { tag = "vip"; load() }
        core.waitFor("the tagged contacts") { tagged.hasState() && tagged.state.items.isNotEmpty() }

        assertEquals(listOf("Ann Lee"), tagged.state.items.map { it.name })
    }

    @Test
    fun `the sort mode is stored by name, and a missing or unknown one reads as NAME`() {
        assertEquals(ContactSortMode.NAME, ContactsCommunicator(core.preferences).sortMode.value)

        ContactsCommunicator(core.preferences).updateSortMode(ContactSortMode.DATE)
        assertEquals(ContactSortMode.DATE, ContactsCommunicator(core.preferences).sortMode.value)

        // An unknown name written straight into preferences must fall back to NAME instead of
        // failing.
        core.preferences.contactsSortMode = "SENIORITY"
        assertEquals(ContactSortMode.NAME, ContactsCommunicator(core.preferences).sortMode.value)
    }
}
