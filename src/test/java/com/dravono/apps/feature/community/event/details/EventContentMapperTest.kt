/*
 * Checks how EventContentMapper turns a parsed event query into page sections and a colouring. The
 * content helper writes a full Core_event reply holding the parts under test, parses it with the
 * generated EventQuery, wraps it in EventData and maps it; the first value of the resulting pair
 * is the list of sections, the second the colouring. The last test builds its own ColoringManager
 * in the dark theme to check how a stored app config colour is adjusted and later replaced by a
 * newly fetched one.
 */
package com.dravono.apps.feature.community.event.details

import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.home.items.BadgeView
import app.home.items.ConfigSection
import app.home.items.RedirectView
import app.home.items.SponsorSection
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.data.model.event.EventData
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.ColoringManager

/** The rules by which an event's data becomes the sections of its page. */
@RunWith(RobolectricTestRunner::class)
class EventContentMapperTest {

    private val core = LocalCore()
    private val coloring = ColoringManager(core.context, AppConfigRepository(core.preferences, core.client, core.schedulers), core.preferences)
    /**
     * The mapper shares the coloring manager, which reads the same preferences as the core.
     */
    private val mapper = EventContentMapper(core.preferences, coloring, EventMapsMapper())

    @After
    fun close() = core.close()

    /**
     * Each argument is spliced raw into the JSON, so views and sponsors must be comma-separated
     * JSON values and colors the body of a string; the empty defaults give no views and no sponsor
     * categories.
     */
    private fun content(views: String = "", sponsors: String = "", colors: String = "#1B5E20") =
        EventQuery(Input.optional("e1")).parse(Buffer().writeUtf8("""{"data":{"Core_event":{"__typename":"Core_Event",
            "id":"e1","slug":null,"title":"Green Expo","timezone":null,"type":"PHYSICAL","bannerUrl":null,
            "contents":{"__typename":"Core_EventContents","viewsLayout":"LIST","views":[$views]},"sponsorsByCategory":[$sponsors],
            "canRegister":true,"ticketUrl":null,"userStatus":null,"htmlDescription":null,"twitterHashtag":null,
            "beginsAt":"2030-05-01T09:00:00Z","endsAt":"2030-05-03T18:00:00Z","address":null,"longitude":null,"latitude":null,
            "configuration":{"__typename":"Core_EventConfiguration","primaryColor":"$colors","buttonsColor":"#2E7D32","textColor":"#212121"},
            "translationLanguages":null,"advertisements":null,"banner":null,"eventPerson":null}}}""")).data!!
            .let { mapper.createEventContent(EventData(Event.fromEventQuery(it), it)) }

    private fun badge(id: String, type: String) = """{"__typename":"Core_EventBadgeView","id":"$id","name":"Badge $id",
        "color":null,"iconUrl":null,"backgroundImageUrl":null,"badgeUrl":"http://localhost/$id","badgeType":"$type"}"""

    @Test
    fun `a file badge opens as a page with a toolbar, any other badge as a badge`() {
        // The views come out as links of the first section, a ConfigSection, in the order given.
        val links = (content(views = badge("v1", "FILE") + "," + badge("v2", "QR_CODE")).first[0] as ConfigSection).eventLinks

        val file = links[0] as RedirectView
        // A FILE badge becomes a RedirectView with its toolbar turned on.
        assertEquals("http://localhost/v1" to true, file.redirectUrl to file.displayToolbar)
        assertEquals("http://localhost/v2", (links[1] as BadgeView).badgeUrl)
    }

    @Test
    fun `null categories and sponsors without an id are dropped, and no category leaves the sponsors out`() {
        // The id goes in raw, so passing "null" yields a sponsor whose id is JSON null.
        val sponsor = { id: String -> """{"__typename":"Core_Sponsor","id":$id,"name":"Acme","logoUrl":"http://localhost/acme.png","mode":"NORMAL",
            "externalUrl":"http://localhost/acme"}""" }
        // One null category, then Silver with three entries: sponsor s1, a sponsor with a null id,
        // and a null.
        val sections = content(sponsors = """null,{"__typename":"Core_SponsorCategory","name":"Silver",
            "sponsors":[${sponsor("\"s1\"")},${sponsor("null")},null]}""").first

        val categories = sections.filterIsInstance<SponsorSection>().single().sponsorCategories
        // Only Silver is kept, holding s1 alone.
        assertEquals(listOf("Silver" to listOf("s1")), categories.map { category -> category.name to category.sponsors.map { it.id } })
        assertTrue(content().first.none { it is SponsorSection })
    }

    @Test
    fun `unreadable event colours leave the app's default colours`() {
        // A primaryColor that cannot be parsed makes the second value equal the default colouring.
        assertEquals(coloring.getDefaultColoring(), content(colors = "not a colour").second)
    }

    @Test
    fun `in the dark theme a config colour too dark for it is lightened once, and the next config's colours are taken`() {
        core.preferences.themeMode = AppCompatDelegate.MODE_NIGHT_YES
        // The stored config's primary colour is nearly black.
        core.preferences.appConfig = AppConfig("app", false, Color.parseColor("#030303"), null, null, null, null, null)
        val configs = AppConfigRepository(core.preferences, core.client, core.schedulers)
        val manager = ColoringManager(core.context, configs, core.preferences)
        // Runs the tasks queued on the main looper before the colour is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Lightened once, each channel of #030303 goes from 3 to 9.
        assertEquals(Color.parseColor("#090909"), manager.getColoring().primaryColor)

        // The next config answer carries #1E5AA8, which the check below expects to be taken
        // unchanged.
        core.answers = listOf("ApplicationConfigQuery" to """{"data":{"config":{"__typename":"Core_Application","id":"app",
            "primaryColor":"#1E5AA8","secondaryColor":null,"textColor":null,"teamWebDomain":null,"appWebDomain":"localhost"},
            "eventsCount":null,"communities":{"__typename":"Core_CommunitiesConnection","nodes":[],"totalCount":0}}}""")
        // asked again until the first request, which found no answer, has ended
        core.waitFor("the next config's colour") { configs.refreshAppConfig(); manager.getColoring().primaryColor == Color.parseColor("#1E5AA8") }
    }
}
