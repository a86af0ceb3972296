/*
 * Turns one participant into a list item for the meeting screen, marking whether it is the
 * organizer and, for users, whether it is the signed-in user, with its status mapped through
 * ParticipantStatusMapper.
 */
package app.meetings.presentation

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.ListItem
import com.dravono.apps.feature.meetings.UserParticipant
import meeting.Participant

/**
 * Generates items representing participants of a Meeting/Roundable
 *
 * @property statusGenerator maps participant statuses
 */
class MeetingParticipantGenerator(
    private val statusGenerator: ParticipantStatusMapper,
    private val accessRepository: AuthRepository,
) {
    /**
     * Organizer matching works only within the same kind: a user is compared by personId with a
     * user organizer, an exhibitor by id with an exhibitor organizer; otherwise the comparison is
     * against null.
     */
    fun createParticipant(organizer: Participant?, participant: Participant): ListItem = when (participant) {
        is Participant.User2 ->
            with(participant.personData) {
                // A user whose userId is null is never marked as the signed-in user.
                UserParticipant(
                    this,
                    personId == (organizer as? Participant.User2)?.personData?.personId,
                    userId?.let { it == accessRepository.selfUser?.userId } ?: false,
                    statusGenerator.mapStatus(participant.status),
                )
            }

        is Participant.Exhibitor ->
            with(participant.exhibitorData) {
                ExhibitorParticipant(
                    this,
                    id == (organizer as? Participant.Exhibitor)?.exhibitorData?.id,
                    statusGenerator.mapStatus(participant.status),
                )
            }
    }
}
