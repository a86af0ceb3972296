package meeting

import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum

class StatusConverter {

    /**
     * Maps the API's participant status enum to ParticipantStatus. This when has no else branch,
     * so a new constant in that enum stops it compiling until a branch is added.
     */
    fun convert(status: Core_MeetingParticipantStatusEnum): ParticipantStatus = when(status) {
        Core_MeetingParticipantStatusEnum.CONFIRMED -> ParticipantStatus.CONFIRMED
        Core_MeetingParticipantStatusEnum.DECLINED -> ParticipantStatus.DECLINED
        Core_MeetingParticipantStatusEnum.PENDING -> ParticipantStatus.PENDING
        Core_MeetingParticipantStatusEnum.NO_SHOW -> ParticipantStatus.NO_SHOW
        // Statuses this client does not know are shown as pending.
        Core_MeetingParticipantStatusEnum.UNKNOWN__ -> ParticipantStatus.PENDING
    }
}
