/*
 * Payload pairing optional event-person data with an optional channel user.
 */
package com.dravono.apps.feature.chat.video.client

import androidx.annotation.Keep

@Keep
data class ConnectionData(
    val eventPerson: EventPersonData?,
    val channelUser: ChannelUser?
)
