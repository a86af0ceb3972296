/*
 * Joins a roundtable through EventsRepository and turns the join response into a VideoConfig. The
 * connection fields (apiKey, sessionId, vonageToken) come from the server response, while the
 * presentation fields come from the caller's RoundtableData. Work runs on the io scheduler, and
 * results arrive on the main scheduler.
 */
package app.events

import com.dravono.apps.core.data.EventsRepository
import io.reactivex.rxjava3.core.Single
import meeting.RoundtableData
import roundtable.JoinRoundtableResponse
import schedulers.SchedulerProvider
import app.video.config.CallType
import app.video.config.VonageVideoConfig as VideoConfig

class RoundtableJoiner(
    private val eventsRepository: EventsRepository,
    private val schedulerProvider: SchedulerProvider
) {

    fun joinRoundtable(roundtableId: String, component: RoundtableData): Single<VideoConfig> {
        return eventsRepository.joinRoundtable(roundtableId)
            .map { buildRoundtable(roundtableId, component, it) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }

    /**
     * Runs inside map, so it executes on the io scheduler; the roundtable id passed in becomes
     * callRoomId.
     */
    private fun buildRoundtable(
        id: String,
        component: RoundtableData,
        response: JoinRoundtableResponse
    ): VideoConfig {

        // title stays null because this config describes a roundtable, not a meeting;
        // audioOnly picks the audio call type.
        return VideoConfig(
            callRoomId = id,
            apiKey = response.apiKey,
            sessionId = response.sessionId,
            vonageToken = response.vonageToken,
            type = if (component.audioOnly) CallType.ROUNDTABLE_AUDIO else CallType.ROUNDTABLE,
            title = null,
            backgroundImageUrl = component.backgroundImageUrl,
            isModeratedStage = component.moderatedStage
        )
    }
}
