package com.dravono.apps.feature.myvisits.meet.meeting

import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Base type of the items shown in the meetings list
 */
sealed class MeetingListItem {
    /**
     * Only subclasses that override this have a start time. The others, such as headers and switch
     * rows, keep null.
     */
    open val beginsAt: DateTimeValue? = null
}
