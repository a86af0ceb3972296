/*
 * Builds chat participant profiles from the chat API's user fragment. The four fragment variants
 * are tried in a fixed order, and the first one present decides the Profile subtype.
 */
package app.chat.message

import app.contacts2.SimpleUser
import com.dravono.apps.android.chatapi.fragment.ExternalBotFragment
import com.dravono.apps.android.chatapi.fragment.ExternalEventFragment
import com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment
import com.dravono.apps.android.chatapi.fragment.ExternalUser
import com.dravono.apps.android.chatapi.fragment.UserFragment
import com.dravono.apps.core.ui.base.Identifiable
import com.dravono.apps.core.ui.model.ConnectionState
import java.io.Serializable

/**
 * Because it implements Serializable, every subclass field must itself be serializable for Java
 * serialization to succeed.
 */
sealed class Profile : Identifiable, Serializable {

    abstract val image: String?
    abstract val name: String

    /**
     * Returns null when externalRessource or its fragments are missing, or when none of the four
     * fragments is set. For an external user, a null first or last name becomes an empty string.
     * The state is fixed to CONNECTED with false and null, and the SimpleUser is wrapped in
     * CompanyParticipant. That result is never null, so the elvis chain stops there. For example,
     * a user fragment that has only externalBotFragment set yields a Bot with that fragment's id,
     * display name and picture URL.
     */
    companion object ProfileFactory {

        // Tries the external user first, then event, bot and exhibitor fragments.
        fun fromUser(userFragment: UserFragment): Profile? =
                userFragment.externalRessource?.fragments?.let { fragments ->
                    fragments.externalUser?.let { externalUser: ExternalUser ->
                        SimpleUser(
                                externalUser.id,
                                externalUser.firstName.orEmpty(),
                                externalUser.lastName.orEmpty(),
                                externalUser.jobTitle,
                                externalUser.organization,
                                externalUser.pictureUrl,
                                ConnectionState.CONNECTED,
                                false,
                                null).let(::CompanyParticipant)
                    }
                        ?: fragments.externalEventFragment?.let { it: ExternalEventFragment ->
                            Event(it.id, it.displayName, it.pictureUrl)
                        }
                        ?: fragments.externalBotFragment?.let { it: ExternalBotFragment ->
                            Bot(it.id, it.displayName, it.pictureUrl)
                        }
                        ?: fragments.externalExhibitorFragment?.let { it: ExternalExhibitorFragment ->
                            Exhibitor(it.id, it.displayName, it.pictureUrl)
                        }
                }
    }
}
