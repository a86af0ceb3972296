/*
 * Join and moderate permissions together with the call type for a roundtable.
 */
package com.dravono.apps.feature.sessions.details

import app.video.config.CallType

data class RoundtableComponent(
    val canJoin: Boolean,
    val canModerate: Boolean,
    val callType: CallType,
)
