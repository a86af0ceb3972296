package app.contact.db

import com.dravono.apps.android.coreapi.fragment.UserInfo

/**
 * Represents the different states a contact can have.
 */
enum class ContactStatus {
    NOT_CONNECTED,

    PENDING,

    INVITED,

    CONNECTED,

    SELF,

    RECORD;

    companion object {
        fun fromUserInfo(info: UserInfo): ContactStatus? {
            if (!info.isUser) {
                // Entries without a user account have no status
                return null
            }

            // The first matching flag wins, so SELF beats CONNECTED and a received request beats a
            // sent one when both are set.
            return when {
                info.isSelf -> SELF
                info.isConnected -> CONNECTED
                info.hasReceivedRequest -> INVITED
                info.hasSentRequest -> PENDING
                else -> NOT_CONNECTED
            }
        }
    }
}
