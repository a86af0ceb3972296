/*
 * UI states of the booking calendar, chosen by how many distinct days have slots: none, exactly
 * one, or several.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class CalendarUiState {

    data class OneDayAvailable(
        val header: SlotsDateHeader,
        val slots: SlotsGroup,
        val timezoneText: String?
    ) : CalendarUiState()

    data class MultipleDaysAvailable(
        val calendar: CalendarBaseData,
        val header: SlotsDateHeader,
        val timezoneText: String?,
        val slots: SlotsGroup
    ) : CalendarUiState()

    object Empty : CalendarUiState()
}
