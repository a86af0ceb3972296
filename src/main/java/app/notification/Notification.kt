package app.notification

import android.content.res.Resources
import app.core.R

/**
 * What an activity shows as an in-app banner: a push message or an incoming video call.
 */
sealed class Notification {
    abstract val title: String
    abstract val message: String?
}

/**
 * A push message; deepLink, when set, is what tapping it opens.
 */
data class PushNotification(
    val id: String,
    override val title: String,
    override val message: String?,
    val icon: String?,
    val deepLink: String?
) : Notification()

/**
 * A video call room that another user opened with the current user.
 */
class IncomingVideoNotification(
    resources: Resources,
    roomId: String,
    callerName: String
) : Notification() {
    val callerId: String = roomId
    val callerDisplayName: String = callerName
    override val title: String = callerName
    override val message: String = resources.getString(R.string.chat_video_call_launched)
}
