package app.dateformat

import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.ZonedDateTime

/**
 * To use the event-relative format provided by [DateFormatter], while respecting user preferences
 * regarding time zone selection, the formatter must be adjusted according to the date to be formatted.
 *
 * This class adjusts the dates passed to it before it delegates the formatting
 * to [DateFormatter]
 */
class AdjustedDateFormatter private constructor(
        private val formatter: DateFormatter,
        private val adjuster: DateAdjuster,
        private val mode: AutoAdjuster
) {
    
    /**
     * Public entry point; starts with no adjustment until one of the with* methods picks a mode.
     */
    constructor(dateFormatter: DateFormatter, dateAdjuster: DateAdjuster) : this(
        formatter = dateFormatter,
        adjuster = dateAdjuster,
        mode = AutoAdjuster()
    )

    /**
     * Only ZonedDateTime values are adjusted; other temporals are passed through unchanged, so the cast back
     * to T holds.
     */
    private fun <T: TemporalAccessor> adjust(temporal: T): T {
        return if(temporal is ZonedDateTime) mode.adjust(temporal, adjuster) as T else temporal
    }

    /**
     * Returns a new [AdjustedDateFormatter] that will take the timezone of the given event into
     * account.
     *
     * To automatically adjust the timezone based on the event external identifier, use [withEventId]
     * To use the timezone information of the currently selected event, use [withAutoAdjust].
     */
    fun withEvent(event: Event): AdjustedDateFormatter =
        AdjustedDateFormatter(
            formatter = formatter,
            adjuster = adjuster,
            mode = AutoAdjuster(event = event)
        )

    /**
     * Each with* call returns a new formatter sharing the same formatter and adjuster, so
     * instances can be reused per mode without affecting others.
     */
    fun withEventId(eventId: String): AdjustedDateFormatter =
        AdjustedDateFormatter(
            formatter = formatter,
            adjuster = adjuster,
            mode = AutoAdjuster(eventId = eventId)
        )

    fun withAutoAdjust(): AdjustedDateFormatter =
        AdjustedDateFormatter(
            formatter = formatter,
            adjuster = adjuster,
            mode = AutoAdjuster(auto = true)
        )

    /**
     * Equivalent to the public constructor's mode: dates are formatted as given.
     */
    fun withNoAdjust(): AdjustedDateFormatter {
        return AdjustedDateFormatter(
            formatter = formatter,
            adjuster = adjuster,
            mode = AutoAdjuster()
        )
    }

    fun formatWithPattern(date: TemporalAccessor, pattern: String): String =
        formatter.formatWithPattern(adjust(date), pattern)

    fun formatWithFormat(date: TemporalAccessor, format: DatePattern): String =
        formatter.formatWithFormat(adjust(date), format)

    fun formatDate(date: ZonedDateTime): String =
        formatter.formatTime(adjust(date))

    fun formatRelativeDateTime(date: ZonedDateTime): String =
        formatter.formatRelativeDateTime(adjust(date))

    fun formatRange(start: ZonedDateTime, end: ZonedDateTime): String {
        return formatter.formatRange(adjust(start), adjust(end))
    }

    fun getFormatter(): DateFormatter {
        return formatter
    }

    /**
     * Selects how dates are adjusted: by the selected event ([auto]), by an event id, by an event,
     * or not at all when nothing is set.
     */
    private class AutoAdjuster(
        private val auto: Boolean = false,
        private val eventId: String? = null,
        private val event: Event? = null
    ) {
        /**
         * Precedence is auto, then eventId, then event; only the first set option is used.
         */
        fun adjust(date: ZonedDateTime, adjuster: DateAdjuster): ZonedDateTime {
            return when {
                auto -> adjuster.adjustForSelectedEvent(date)
                eventId != null -> adjuster.adjustForEventId(date, eventId)
                event != null -> adjuster.adjustForEvent(date, event)
                else -> date
            }
        }

        override fun toString(): String {
            val mode = when {
                auto -> "auto"
                eventId != null -> "eventId: $eventId"
                event != null -> "event: $event"
                else -> "none"
            }
            return "AutoAdjuster, mode: $mode"
        }
    }

    /**
     * Includes the adjustment mode to tell instances apart in logs.
     */
    override fun toString(): String = javaClass.simpleName + ", " + "$mode"
}
