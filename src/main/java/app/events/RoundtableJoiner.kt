package app.events

import com.dravono.apps.core.data.EventsRepository
import ed.u_2
import meeting.RoundtableData
import roundtable.JoinRoundtableResponse
import schedulers.SchedulerProvider
import app.video.config.CallType
import app.video.config.VideoConfig

class RoundtableJoiner(
    private val eventsRepository: EventsRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Joins on the io scheduler and delivers the built VideoConfig on the main scheduler.
     */
    fun joinRoundtable(roundtableId: String, component: RoundtableData): u_2<VideoConfig> {
        return eventsRepository.joinRoundtable(roundtableId)
            .v { buildRoundtable(roundtableId, component, it) }
            .C(schedulerProvider.ioScheduler)
            .y(schedulerProvider.mainScheduler)
    }

    private fun buildRoundtable(
        id: String,
        component: RoundtableData,
        response: JoinRoundtableResponse
    ): VideoConfig {

        // meetingId stays null because this config describes a roundtable, not a meeting;
        // audioOnly picks the audio call type.
        return VideoConfig(
            id = id,
            participantToken = response.apiKey,
            sessionId = response.sessionId,
            vonageToken = response.vonageToken,
            callType = if (component.audioOnly) CallType.ROUNDTABLE_AUDIO else CallType.ROUNDTABLE,
            meetingId = null,
            roundtableImageUrl = component.backgroundImageUrl,
            roundtableModeratedStage = component.moderatedStage
        )
    }
}
