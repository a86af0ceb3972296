/*
 * Maps a meeting's roundtable fragment to RoundtableData, parsing the optional availability times
 * with DateParser.
 */
package meeting

import api.graphql.DateParser
import com.dravono.apps.android.coreapi.fragment.Meeting

class RoundtableConverter(
    private val dateTimeConverter: DateParser
) {

    fun toRoundtableData(
        roundtable: Meeting.Roundtable
    ): RoundtableData {
        val roundtableComponent = roundtable.fragments.roundtableComponent
        return RoundtableData(
            startDateTime = roundtableComponent.availableAt?.let { dateTimeConverter.parseDateTime(it) },
            endDateTime = roundtableComponent.availableUntil?.let { dateTimeConverter.parseDateTime(it) },
            canJoin = roundtableComponent.canJoin ?: false,
            audioOnly = roundtableComponent.audioOnly,
            canModerate = roundtableComponent.canModerate ?: false,
            moderatedStage = roundtableComponent.moderatedStage,
            backgroundImageUrl = roundtableComponent.videoBackgroundImageUrl
        )
    }
}
