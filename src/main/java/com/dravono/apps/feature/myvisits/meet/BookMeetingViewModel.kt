/*
 * Drives the meeting booking calendar by building a CalendarUiState from the injected slots,
 * choosing an empty, one-day or month-range layout by how many distinct local days the slots begin
 * on. start() must be called to publish the first state; on the first call only, it also posts an
 * OpenSelectPlaceScreen event for the preselected slot. selectDate() stores the chosen day and
 * patches a multi-day state, while selectSlot() posts the same event for a tapped slot. Slot times
 * move to the device zone when the selected event asks for it, which can shift a slot to another
 * day.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.lifecycle.LiveData
import app.ui.calendar.DateLabelFormatter
import app.ui.calendar.FirstDayOfWeekProvider
import com.dravono.apps.core.ui.base.StateViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.YearMonth
import app.livedata.PendingLiveData
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class BookMeetingViewModel @AssistedInject constructor(
    @Assisted private val slots: List<Slot>,
    @Assisted private val selectedSlot: Slot?,
    private val shortDateFormatter: DateLabelFormatter,
    private val firstDayOfWeekProvider: FirstDayOfWeekProvider,
    private val eventTimezoneTextGenerator: EventTimezoneTextGenerator
) : StateViewModel<CalendarUiState>() {

    /**
     * Day picked by the user. While it is null, the earliest slot's day is shown. It is kept
     * across start() calls, which rebuild the state from it.
     */
    private var selectedDate: LocalDate? = null
    private val mutableEvents = PendingLiveData<BookMeetingEvent>()
    val events: LiveData<BookMeetingEvent> = mutableEvents
    private var isInitialSlotPending = true

    private fun buildViewState(): CalendarUiState {
        val availableDates = availableDates()
        // Example: slots on days 3, 3 and 5 give two distinct dates, so the multi-day calendar is
        // built.
        return when (availableDates.size) {
            0 -> CalendarUiState.Empty
            1 -> {
                val date = availableDates.first()
                CalendarUiState.OneDayAvailable(
                    header = SlotsDateHeader(formatDate(date)),
                    slots = SlotsGroup(slots),
                    timezoneText = eventTimezoneTextGenerator.timezoneText
                )
            }
            else -> {
                // Cannot be null here, since two or more dates imply at least one slot.
                val first = requireNotNull(earliestSlot()).localBeginsAt().toLocalDate()
                val last = requireNotNull(latestSlot()).localBeginsAt().toLocalDate()
                // Rebuilds the day field by field as a java.time LocalDate, because first comes
                // from an org.threeten.bp ZonedDateTime.
                val selected = selectedDate ?: LocalDate.of(first.year, first.monthValue, first.dayOfMonth)
                CalendarUiState.MultipleDaysAvailable(
                    calendar = CalendarBaseData(
                        startMonth = YearMonth.of(first.year, first.monthValue),
                        endMonth = YearMonth.of(last.year, last.monthValue),
                        firstDayOfWeek = firstDayOfWeekProvider.getFirstDayOfWeek(),
                        selectedDate = selected,
                        availableDays = availableDates
                    ),
                    header = SlotsDateHeader(formatDate(selected)),
                    slots = SlotsGroup(slotsForDate(selected)),
                    timezoneText = eventTimezoneTextGenerator.timezoneText
                )
            }
        }
    }

    fun selectDate(date: LocalDate) {
        selectedDate = date
        val s = state
        // The one-day and empty states have no calendar to update, so only the stored date
        // changes.
        if (s is CalendarUiState.MultipleDaysAvailable) {
            postState(
                s.copy(
                    calendar = s.calendar.copy(selectedDate = date),
                    header = SlotsDateHeader(formatDate(date)),
                    slots = SlotsGroup(slotsForDate(date))
                )
            )
        }
    }

    fun start() {
        // The preselected slot is only forwarded on the first start.
        if (isInitialSlotPending) {
            emitInitialSlot()
            isInitialSlotPending = false
        }
        postState(buildViewState())
    }

    fun selectSlot(slot: Slot) {
        mutableEvents.post(BookMeetingEvent.OpenSelectPlaceScreen(slot))
    }

    private fun slotsForDate(date: LocalDate): List<Slot> {
        // Comparing epoch days matches dates across the two LocalDate types.
        return slots.filter { it.localBeginsAt().toLocalDate().toEpochDay() == date.toEpochDay() }
    }

    private fun formatDate(date: LocalDate): String {
        return shortDateFormatter.formatDate(date)
    }

    /**
     * Example: a slot at 23:30 in its own zone lands on the next day when the device zone is an
     * hour ahead, so it is grouped under that day.
     */
    private fun Slot.localBeginsAt(): ZonedDateTime {
        return if (usesDeviceTimezone()) {
            beginsAt.withZoneSameInstant(ZoneId.systemDefault())
        } else {
            beginsAt
        }
    }

    private fun availableDates(): Set<LocalDate> {
        // The grouping keys are the distinct local days. Going through the epoch day turns them
        // into java.time dates for the calendar.
        return slots.groupBy { LocalDate.ofEpochDay(it.localBeginsAt().toLocalDate().toEpochDay()) }.keys
    }

    private fun latestSlot(): Slot? {
        // Ordering by beginsAt compares instants, so the zone shift does not change which slot is
        // first or last.
        return slots.maxByOrNull { it.beginsAt }
    }

    private fun earliestSlot(): Slot? {
        return slots.minByOrNull { it.beginsAt }
    }

    private fun emitInitialSlot() {
        selectedSlot?.let { mutableEvents.post(BookMeetingEvent.OpenSelectPlaceScreen(it)) }
    }

    private fun usesDeviceTimezone(): Boolean {
        return eventsRepository.selectedEvent?.isDeviceTimezone == true
    }

    /**
     * Supplies the slots and the preselected slot for each screen at creation time; the other
     * dependencies come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(slots: List<Slot>, selectedSlot: Slot?): BookMeetingViewModel
    }
}
