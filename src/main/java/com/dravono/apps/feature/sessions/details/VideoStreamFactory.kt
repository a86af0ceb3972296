/*
 * Turns a program's stream data into one VideoStream, preferring live over on-demand over
 * pre-recorded when several are present. Each builder resolves the embedded video into a source
 * and player type, then parses the availability times. It takes the base URL from the app config's
 * web domain, or from the player type's url when that domain or the config is null.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import api.graphql.parseOffsetDateTime
import event.ProgramQueryData
import bravano.VideoSourceMapper as SourceAndTypeResolver

class VideoStreamFactory(
    private val preferencesManager: PreferencesManager,
    private val sourceAndTypeResolver: SourceAndTypeResolver,
) {

    fun createVideoStream(data: ProgramQueryData): VideoStream? {
        val liveStream = data.program.program.liveStream
        val onDemand = data.program.program.onDemand
        val preRecorded = data.program.program.preRecorded
        // The order of these branches sets the priority. A program with both a live stream and
        // on-demand video yields the live one, and a program with none yields null.
        return when {
            liveStream != null -> buildLiveStream(liveStream)
            onDemand != null -> buildOnDemand(onDemand)
            preRecorded != null -> buildPreRecorded(preRecorded)
            else -> null
        }
    }

    private fun buildLiveStream(stream: ProgramQuery.LiveStream): VideoStream {
        val liveStream = stream.fragments.liveStreamComponent
        // The resolver result supplies both src and playerType, and its type's url is the fallback
        // base URL.
        val video = sourceAndTypeResolver.map(liveStream.stream.fragments.embeddedVideoUnion)

        // availableAt is read without a null check, so a live stream always gets a startsAt.
        // endsAt is null when availableUntil is absent.
        return VideoStream(
            src = video.source,
            startsAt = liveStream.availableAt.parseOffsetDateTime(),
            endsAt = liveStream.availableUntil?.parseOffsetDateTime(),
            playerType = video.type,
            baseUrl = preferencesManager.appConfig?.appWebDomain ?: video.type.url,
            isPublic = liveStream.isPublic
        )
    }

    private fun buildOnDemand(demand: ProgramQuery.OnDemand): VideoStream {
        val onDemand = demand.fragments.onDemandComponent
        val video = sourceAndTypeResolver.map(onDemand.video.fragments.embeddedVideoUnion)

        // Unlike the other two kinds, on-demand availableAt may be absent. That gives a null
        // startsAt, which makes displayStartsAt false in the summary.
        return VideoStream(
            src = video.source,
            startsAt = onDemand.availableAt?.parseOffsetDateTime(),
            endsAt = onDemand.availableUntil?.parseOffsetDateTime(),
            playerType = video.type,
            baseUrl = preferencesManager.appConfig?.appWebDomain ?: video.type.url,
            isPublic = onDemand.isPublic
        )
    }

    private fun buildPreRecorded(recorded: ProgramQuery.PreRecorded): VideoStream {
        val preRecorded = recorded.fragments.preRecordedComponent
        val video = sourceAndTypeResolver.map(preRecorded.video.fragments.embeddedVideoUnion)

        // Works like the live case: startsAt is always parsed and endsAt is optional.
        return VideoStream(
            src = video.source,
            startsAt = preRecorded.availableAt.parseOffsetDateTime(),
            endsAt = preRecorded.availableUntil?.parseOffsetDateTime(),
            playerType = video.type,
            baseUrl = preferencesManager.appConfig?.appWebDomain ?: video.type.url,
            isPublic = preRecorded.isPublic
        )
    }
}
