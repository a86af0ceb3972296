/*
 * Immutable, Serializable bundle of credentials and display options for joining one video call;
 * its CallType field serializes as an enum constant.
 */
package app.video.config

import java.io.Serializable

data class VonageVideoConfig(
    val callRoomId: String,
    val sessionId: String,
    val vonageToken: String,
    val apiKey: String,
    val type: CallType,
    val title: String?,
    val backgroundImageUrl: String?,
    val isModeratedStage: Boolean
) : Serializable
