/*
 * Builds a place's label as its group and name joined by a bullet, or just the name when the group
 * is null.
 */
package daterange

import com.dravono.apps.android.coreapi.fragment.MeetingPlace

class MeetingPlaceFormatter {

    fun format(place: MeetingPlace): String {
        val format = joinGroupAndName(place.group, place.name)

        return format
    }

    fun joinGroupAndName(group: String?, name: String): String {
        return if (group != null) "$group \u2022 $name" else name
    }
}
