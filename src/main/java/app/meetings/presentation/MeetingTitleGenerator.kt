/*
 * Builds the meeting title from how many participants remain once the signed-in user is removed: a
 * no-others message, a formatted message naming the single remaining participant, or a generic
 * message for several.
 */
package app.meetings.presentation

import com.dravono.apps.core.data.AuthRepository
import meeting.Participant
import resources.ParticipantsMessage
import util.ResourceStrings

class MeetingTitleGenerator(private val accessRepository: AuthRepository, private val resources: ResourceStrings) {

    /**
     * The signed-in user is dropped from the count; bravano always stay. If nobody is signed
     * in, every user stays.
     */
    fun generateTitle(participants: List<Participant>): String =
        participants.filter { participant ->
            when (participant) {
                is Participant.User2 ->
                    participant.personData.userId != accessRepository.selfUser?.userId
                is Participant.Exhibitor -> true
            }
        }.let { filteredParticipants ->
            when (filteredParticipants.size) {
                0 -> resources.getString(ParticipantsMessage.noOtherParticipants)
                // With exactly one remaining participant its displayName fills the message; with
                // two or more no name is shown.
                1 -> resources.getFormattedString(ParticipantsMessage.singleParticipant, filteredParticipants.first().displayName)
                else -> resources.getString(ParticipantsMessage.multipleParticipants)
            }
        }
}
