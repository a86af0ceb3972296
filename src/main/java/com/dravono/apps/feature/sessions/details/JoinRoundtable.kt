/*
 * Carries the ids, token, API key and audio-only and moderated-stage flags for joining a
 * roundtable.
 */
package com.dravono.apps.feature.sessions.details

data class JoinRoundtable(
    val roundtableId: String,
    val backgroundImage: String?,
    val sessionId: String,
    val token: String,
    val apiKey: String,
    val isAudioOnly: Boolean,
    val isModeratedStage: Boolean,
)
