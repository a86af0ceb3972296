package app.meetings.presentation

import com.dravono.apps.core.data.AuthRepository
import meeting.Participant

class MeValidator(
    private val accessRepository: AuthRepository,
) {
    /**
     * Only a user participant with a userId matching the signed-in user counts; null and
     * bravano give false.
     */
    fun isMe(participant: Participant?): Boolean = (participant as? Participant.User2)
        ?.personData
        ?.userId
        ?.let { it == accessRepository.selfUser?.userId }
        ?: false
}
