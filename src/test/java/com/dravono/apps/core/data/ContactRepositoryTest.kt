/*
 * Tests ContactRepository on LocalCore's GraphQL server and database. The first test serves two
 * pages of connections, then checks the emissions, the stored contacts and the lookup by tag. The
 * second stores an offline scan and has the server refuse it. It then checks that the scan keeps
 * its row, now carrying the error code.
 */
package com.dravono.apps.core.data

import api.MultipartUploader
import app.contact.db.Contact
import app.contact.db.ContactStatus
import app.contact.db.ContactType
import app.scan.ScanError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import util.ProtoDefaults

@RunWith(RobolectricTestRunner::class)
class ContactRepositoryTest {

    private val core = LocalCore()
    private val db = core.db
    private val repository = ContactRepository(
        db, core.sessionManager, core.preferences, core.client, core.events, ProtoDefaults(),
        ScanRepository(db, core.preferences, core.context), MultipartUploader(core.config, core.gson, core.noLogging), core.schedulers
    )

    @After
    fun tearDown() = core.close()

    /**
     * isConnected is true for the user below, who becomes CONNECTED, and false for the contact,
     * who becomes RECORD.
     */
    private fun userInfo(connected: Boolean) = """{"__typename":"Core_UserInfo","hasReceivedRequest":false,
        "hasSentRequest":false,"isConnected":$connected,"isSelf":false,"isUser":true,"presenceStatus":null}"""

    private fun person(first: String, last: String, info: String) = """"firstName":"$first","lastName":"$last",
        "jobTitle":"CTO","organization":"Acme","photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":$info"""

    /**
     * nextCursor is quoted only when given, and hasNextPage follows it, so page(null, ...) is the
     * last page.
     */
    private fun page(next: String?, node: String) = """{"data":{"Core_connections":{"__typename":"Core_ConnectionList",
        "pageInfo":{"__typename":"Core_PageInfoType","totalEdges":2,"nextCursor":${next?.let { "\"$it\"" }},
        "hasNextPage":${next != null},"hasPreviousPage":false},"nodes":[$node]}}}"""

    @Test
    fun `every page of connections becomes contacts with their tags, and they are stored`() {
        val user = """{"__typename":"Core_ConnectionUser","createdAt":"2026-03-01T10:00:00Z",
            "tags":[{"__typename":"Core_Tag","value":"vip"}],"id":"u1",${person("Ann", "Lee", userInfo(true))}}"""
        val contact = """{"__typename":"Core_ConnectionContact","id":"c2","createdAt":null,"tags":[],
            ${person("Bob", "Ray", userInfo(false))}}"""
        // Order matters because the first match wins: the second page's request carries
        // "after":"p2" and may also name MyConnectionsQuery, so its key comes first.
        core.answers = listOf("\"after\":\"p2\"" to page(null, contact), "MyConnectionsQuery" to page("p2", user))

        // toList gathers every emission until the stream completes.
        val emissions = repository.getConnections().toList().blockingGet()

        val ann = Contact("u1", "Ann", "Lee", "CTO", "Acme", null, ContactStatus.CONNECTED,
            ZonedDateTime.parse("2026-03-01T10:00:00Z"), ContactType.USER)
        val bob = Contact("c2", "Bob", "Ray", "CTO", "Acme", null, ContactStatus.RECORD, null, ContactType.CONTACT)
        // First an empty list, then both contacts at once.
        assertEquals(listOf(emptyList(), listOf(ann, bob)), emissions)
        assertEquals(listOf(ann, bob), db.getContacts().blockingGet())
        // Only Ann carries the vip tag.
        assertEquals(listOf(ann), db.getContactsByTag("vip").blockingGet())
    }

    @Test
    fun `an offline scan the server refuses stays unsynchronized, with the error it was given`() {
        // createScan returns the stored scan, which is compared after the sync.
        val scan = db.createScan("code-1", "e1", "Expo", "met at the booth", null).blockingGet()
        core.answers = listOf("ScanCodeMutation" to """{"data":{"Core_scanCode":{"__typename":"Core_ScanCodeFailure",
            "errorRedirectUrl":null,"errorCode":"USER_NOT_IN_EVENT"}}}""")

        repository.syncOfflineScans().blockingAwait()

        // The same scan, now with the refusal's error code.
        assertEquals(listOf(scan.copy(errorCode = ScanError.USER_NOT_IN_EVENT)), db.getScans().blockingGet())
        // The code and the note were sent exactly once.
        assertEquals(1, core.requests.count { it.contains("\"code\":\"code-1\"") && it.contains("met at the booth") })
    }
}
