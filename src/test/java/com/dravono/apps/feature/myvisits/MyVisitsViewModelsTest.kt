/*
 * Exercises three My visits view models directly, with no screen: sending a meeting request,
 * choosing booking slots by day, and exporting the visits calendar. Each one is built on a
 * LocalCore and wired by injected(), which feeds the core's session, events, error mapping and
 * schedulers into the view model. Replies from the core's API arrive on network threads, so the
 * tests run the main looper through waitUntil or idle() before reading state. tearDown closes the
 * core after every test.
 */
package com.dravono.apps.feature.myvisits

import android.os.Looper
import api.MultipartUploader
import app.errors.ErrorMessageMapper
import app.ui.calendar.DateLabelFormatter
import app.ui.calendar.FirstDayOfWeekProvider
import app.dateformat.DateFormatter
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.ViewModelInjector
import com.dravono.apps.feature.myvisits.export.MyVisitsExportViewModel
import com.dravono.apps.feature.myvisits.meet.BookMeetingEvent
import com.dravono.apps.feature.myvisits.meet.BookMeetingViewModel
import com.dravono.apps.feature.myvisits.meet.CalendarUiState
import com.dravono.apps.feature.myvisits.meet.DeviceTimezoneTextGenerator
import com.dravono.apps.feature.myvisits.meet.EventTimezoneTextGenerator
import com.dravono.apps.feature.myvisits.meet.MeetingRequestViewModel
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.Slot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import util.ProtoDefaults
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MyVisitsViewModelsTest {

    private val core = LocalCore()

    @After
    fun tearDown() = core.close()

    /**
     * Injects in place and returns the same view model, so construction and injection read as one
     * expression.
     */
    private fun <T : StateViewModel<*>> T.injected() = apply {
        ViewModelInjector(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.schedulers).inject(this)
    }

    /** Runs the main looper until [done], the API's answers coming on the network's threads. */
    private fun waitUntil(done: () -> Boolean) {
        // Ten seconds from now, and the loop fails with an exception once it passes rather than
        // hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting" }
            // Idling the main looper delivers state posted from network threads, and the short
            // sleep gives those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The event every slot belongs to, with the first declared EventType.
     */
    private val event = Event("e1", "Expo", EventType.values().first(), "Europe/Rome", emptyList(), false, true, false, null)
    private val place = Place("p1", "Booth 12", "Hall A")

    /**
     * Each slot lasts thirty minutes and offers only the one place. For example
     * "2024-05-02T10:00:00Z" gives 10:00 to 10:30 UTC.
     */
    private fun slot(id: String, beginsAt: String) =
        ZonedDateTime.parse(beginsAt).let { Slot(event, id, it, it.plusMinutes(30), listOf(place)) }

    @Test
    fun `a meeting is booked on the chosen slot and place`() {
        core.answers = listOf("SendUserMeetingRequestMutation" to """{"data":{"meeting":{"__typename":"Core_MeetingRequest",
            "id":"r1","user":{"__typename":"Core_PublicUser","id":"u-ada","firstName":"Ada","lastName":"Lovelace","jobTitle":null,
            "organization":null,"photoUrl":null,"photoThumbnail":null,"userStatus":null,"userInfo":{"__typename":"Core_UserInfo",
            "hasReceivedRequest":false,"hasSentRequest":true,"isConnected":false,"isSelf":false,"isUser":true,"presenceStatus":"OFFLINE"}},
            "eventPerson":null,"event":null,"message":"See you","sentAt":"2024-05-02T10:00:00Z","seen":false,"status":"PENDING"}}}""")
        val contacts = ContactRepository(core.db, core.sessionManager, core.preferences, core.client, core.events, ProtoDefaults(),
            ScanRepository(core.db, core.preferences, core.context), MultipartUploader(core.config, core.gson, core.noLogging), core.schedulers)
        val viewModel = MeetingRequestViewModel(contacts).injected()

        // Sends slot id m-7, the place id p1 and the message for user u-ada.
        viewModel.sendUserMeetingRequest("u-ada", slot("m-7", "2024-05-02T10:00:00Z"), place.id, "See you")

        // Loading shows at once, before the main looper has run the answer in.
        assertTrue(viewModel.state.isLoading)
        waitUntil { viewModel.state.isSuccess }
        val request = core.requests.single { "SendUserMeetingRequestMutation" in it }
        // All four values passed to sendUserMeetingRequest must reach the single mutation request.
        assertTrue("m-7" in request && "p1" in request && "See you" in request && "u-ada" in request)
    }

    private fun slotsViewModel(slots: List<Slot>, selected: Slot?) = BookMeetingViewModel(slots, selected,
        DateLabelFormatter(core.context, DateFormatter(ProtoDefaults(), core.context)), FirstDayOfWeekProvider(),
        EventTimezoneTextGenerator(core.events, DeviceTimezoneTextGenerator())).injected()

    @Test
    fun `slots are chosen by day, the preselected one is opened once`() {
        val morning = slot("m-1", "2024-05-02T09:00:00Z")
        val noon = slot("m-2", "2024-05-02T12:00:00Z")
        val nextDay = slot("m-3", "2024-05-03T09:00:00Z")
        // Slots are given out of order, with the next day first and noon preselected.
        val viewModel = slotsViewModel(listOf(nextDay, morning, noon), noon)
        val opened = mutableListOf<BookMeetingEvent>()
        viewModel.events.observeForever { opened += it }

        viewModel.start()
        // start() runs twice, and the single event expected below shows the preselected slot opens
        // only once.
        viewModel.start()
        // Events are posted to the main looper, so they reach the observer only after idle().
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BookMeetingEvent.OpenSelectPlaceScreen(noon)), opened)
        // several days: a calendar on the earliest day, with that day's slots
        val calendar = viewModel.state as CalendarUiState.MultipleDaysAvailable
        // May 2 is picked because it is the earliest day, even though May 3's slot comes first in
        // the list.
        assertEquals(LocalDate.of(2024, 5, 2), calendar.calendar.selectedDate)
        assertEquals(setOf(LocalDate.of(2024, 5, 2), LocalDate.of(2024, 5, 3)), calendar.calendar.availableDays)
        // Only the slots on the selected day are shown: morning and noon on May 2, not nextDay.
        assertEquals(listOf(morning, noon), calendar.slots.slots)

        viewModel.selectDate(LocalDate.of(2024, 5, 3))
        assertEquals(listOf(nextDay), (viewModel.state as CalendarUiState.MultipleDaysAvailable).slots.slots)

        // Choosing a slot by hand opens the place screen for that slot.
        viewModel.selectSlot(morning)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BookMeetingEvent.OpenSelectPlaceScreen(morning), opened.last())

        // one day: no calendar; no slot: nothing to choose
        assertTrue(slotsViewModel(listOf(morning, noon), null).apply { start() }.state is CalendarUiState.OneDayAvailable)
        assertEquals(CalendarUiState.Empty, slotsViewModel(emptyList(), null).apply { start() }.state)
    }

    @Test
    fun `the export gives the calendar's link, or says there is nothing to add`() {
        val viewModel = MyVisitsExportViewModel(core.context).injected()
        // Sets the event the export asks about, and it must come before loadMyVisits.
        viewModel.setup("e1")

        core.answers = listOf("ExportMeetingCalendarQuery" to """{"data":{"calendarUrl":"https://files.local/visits.ics"}}""")
        viewModel.loadMyVisits(includeCancelled = true, upcomingOnly = false)
        waitUntil { !viewModel.state.isLoading }
        assertEquals("https://files.local/visits.ics", viewModel.state.calendarUrl)
        val request = core.requests.last()
        // With includeCancelled true and upcomingOnly false, the request carries
        // includesPendingMeetings true and includesPlannings false.
        assertTrue("\"includesPendingMeetings\":true" in request && "\"includesPlannings\":false" in request)

        core.answers = listOf("ExportMeetingCalendarQuery" to """{"data":{"calendarUrl":null}}""")
        viewModel.loadMyVisits(includeCancelled = true, upcomingOnly = true)
        waitUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.calendarUrl)
        // A null calendarUrl is not just left empty: it is reported as the no-calendar message in
        // errorMessage.
        assertEquals(core.context.getString(R.string.my_visit_export_no_calendar), viewModel.state.errorMessage)
    }
}
