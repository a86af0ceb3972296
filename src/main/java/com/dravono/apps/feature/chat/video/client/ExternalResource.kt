/*
 * Deserialized resource holding a display name, a picture and id references to a user, bot, event
 * or exhibitor.
 */
package com.dravono.apps.feature.chat.video.client

import androidx.annotation.Keep

@Keep
data class ExternalResource(
    val displayName: String?,
    val pictureUrl: String?,
    val user: Id?,
    val bot: Id?,
    val event: Id?,
    val exhibitor: Id?
)

@Keep
data class Id(val id: String)
