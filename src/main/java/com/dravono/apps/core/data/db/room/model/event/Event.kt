/*
 * Builds a serializable Event from either of two API result types, EventBasicInfo or
 * EventQuery.Data, through two companion factories that copy the same fields and share one
 * tab-extraction helper. A missing user status falls back to non-admin and non-attending. Both
 * factories leave the timezone toggle and the default-setting flag at their defaults. The
 * isDeviceTimezone property then derives its value from the event type combined with that toggle.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.type.Core_MyVisitTab
import java.io.Serializable

@Keep
data class Event(
    val id: String,
    val title: String,
    val type: EventType,
    val timezone: String?,
    val tabs: List<MyVisitTabType>,
    val isAdmin: Boolean,
    val isAttending: Boolean,
    val canRegister: Boolean,
    val registrationUrl: String?,
    val toggledTimezoneDisplay: Boolean = false, // toggled timezone display switch
    val isDefaultSetting: Boolean = true
) : Serializable {

    /**
     * The toggle flips each type's default: PHYSICAL or HYBRID with the toggle off gives false,
     * VIRTUAL with it off gives true, and turning the toggle on inverts both.
     */
    val isDeviceTimezone: Boolean
        get() {
            return when (type) {
                EventType.PHYSICAL, EventType.HYBRID -> toggledTimezoneDisplay
                EventType.VIRTUAL -> !toggledTimezoneDisplay
            }
        }

    companion object {
        fun fromEventBasicInfo(info: EventBasicInfo): Event {
            val userStatus = info.userStatus
            return Event(
                id = info.id,
                title = info.title,
                type = EventType.fromCoreType(info.type),
                timezone = info.timezone,
                tabs = extractTabsFromViews(info.contents.views),
                isAdmin = userStatus?.isAdmin ?: false,
                isAttending = userStatus?.isAttending ?: false,
                canRegister = info.canRegister,
                registrationUrl = info.ticketUrl
            )
        }

        fun fromEventQuery(data: EventQuery.Data): Event {
            val coreEvent = data.core_event
            return Event(
                id = coreEvent.id,
                title = coreEvent.title,
                type = EventType.fromCoreType(coreEvent.type),
                timezone = coreEvent.timezone,
                tabs = extractTabsFromViews(coreEvent.contents.views),
                isAdmin = coreEvent.userStatus?.isAdmin ?: false,
                isAttending = coreEvent.userStatus?.isAttending ?: false,
                canRegister = coreEvent.canRegister,
                registrationUrl = coreEvent.ticketUrl
            )
        }

        // Uses the tabs of the first view that defines any; unknown tabs are skipped.
        private fun extractTabsFromViews(views: List<Any?>): List<MyVisitTabType> {
            val result: MutableList<List<Core_MyVisitTab>> = mutableListOf()
            views.forEach { view ->
                when (view) {
                    is EventBasicInfo.View -> {
                        // A view whose tabs list is present but empty is still added, so it wins
                        // over later views and the result is empty; views of any other type are
                        // ignored.
                        view.fragments.myVisitEventView?.tabs?.let { tabs -> result.add(tabs) }
                    }
                    is EventQuery.View -> {
                        view.fragments.myVisitEventView?.tabs?.let { tabs -> result.add(tabs) }
                    }
                }
            }
            // Example: if the first collected list is [SCHEDULE, UNKNOWN__], the result is
            // [SCHEDULE]; if no view has tabs, the result is an empty list.
            return result.firstOrNull()?.mapNotNull { coreTab -> MyVisitTabType.fromCoreTab(coreTab) }
                ?: listOf()
        }
    }
}
