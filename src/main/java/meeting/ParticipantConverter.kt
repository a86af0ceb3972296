/*
 * Converts one participant entry of a Meeting fragment into a Participant. The person or exhibitor
 * data goes through its own mapper, and the status goes through StatusConverter.
 */
package meeting

import app.models.event.ExhibitorDataMapper
import app.models.event.PersonDataMapper
import com.dravono.apps.android.coreapi.fragment.Meeting

class ParticipantConverter(
    private val exhibitorDataConverter: ExhibitorDataMapper,
    private val personDataConverter: PersonDataMapper,
    private val statusConverter: StatusConverter
) {

    fun toParticipant(
        participant: Meeting.Participant
    ): Participant? {
        val person = participant.fragments.meetingParticipant.person
        val exhibitor = participant.fragments.meetingParticipant.exhibitor
        val status = participant.fragments.meetingParticipant.status
        // A person wins when both person and exhibitor are set. With neither set, null is
        // returned, so MeetingMapper leaves the entry out of participants and finds no organizer
        // from it.
        return when {
            person != null -> Participant.User2(
                personData = personDataConverter.map(person.fragments.basicEventPersonInfo),
                status = statusConverter.convert(status)
            )

            exhibitor != null -> Participant.Exhibitor(
                exhibitorData = exhibitorDataConverter.map(exhibitor.fragments.basicExhibitorInfo),
                status = statusConverter.convert(status)
            )

            else -> null
        }
    }
}
