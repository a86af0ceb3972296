/*
 * Maps API fragments, the signed-in user and scanned connections into the app's contact, user and
 * event-person models, and formats addresses into one line. Connection status comes from
 * toConnectionStatus, which checks UserInfo flags in a fixed order, except for the self user and
 * scanned entries, which set status directly. isOnline is true only for ONLINE presence or the
 * self user.
 */
package app.datetime

import app.contacts2.Person
import app.contacts2.SimpleContact
import app.contacts2.SimpleEventPerson
import app.contacts2.SimpleUser
import app.scan.ScannedConnection
import com.dravono.apps.android.coreapi.fragment.Address
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.data.model.SelfUser
import util.nullIfBlank

/**
 * Builds up to three parts: place and street joined by a space, zip code and city joined by a
 * space, and state and country. Blank fields and empty parts are dropped, and the parts are joined
 * with separator. Example: place "Hall 2", street " Main St ", blank zip, city "Lyon", null state
 * and country "France" give "Hall 2 Main St, Lyon, France".
 */
fun Address.format(separator: String = ", "): String {
    val address1 = listOfNotNull(
        place?.nullIfBlank()?.trim(),
        street?.nullIfBlank()?.trim()
    ).joinToString(" ").nullIfBlank()

    val address2 = listOfNotNull(
        zipCode?.nullIfBlank()?.trim(),
        city?.nullIfBlank()?.trim()
    ).joinToString(" ").nullIfBlank()

    // This part uses joinToString's default ", " separator instead of a space, and its blank check
    // happens in the final list.
    val address3 = listOfNotNull(
        state?.nullIfBlank()?.trim(),
        country?.nullIfBlank()?.trim()
    ).joinToString()

    return listOfNotNull(
        address1,
        address2,
        address3.nullIfBlank()
    ).joinToString(separator)
}

/**
 * The id comes from the caller, not the fragment. Missing names become empty strings, and type is
 * always null.
 */
fun BasicPersonInfo.toPersonItemWithId(id: String): SimpleContact {
    val status = userInfo.fragments.userInfo.toConnectionStatus()
    return SimpleContact(
        contactId = id,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        position = jobTitle,
        company = organization,
        image = photoUrl,
        status = status,
        type = null
    )
}

/**
 * Without userInfo, status is null and isOnline is false. Names pass through as they are, with no
 * empty-string fallback.
 */
fun BasicEventPersonInfo.toEventPersonItem(): SimpleEventPerson {
    val userInfo = this.userInfo?.fragments?.userInfo
    val status = userInfo?.toConnectionStatus()
    return SimpleEventPerson(
        personId = this.id,
        userId = this.userId,
        eventId = this.event.fragments.eventBasicInfo.id,
        firstName = this.firstName,
        lastName = this.lastName,
        position = this.jobTitle,
        company = this.organization,
        image = this.photoUrl,
        status = status,
        isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
        type = this.type?.value
    )
}

/**
 * Details come from the optional basicPersonInfo fragment. If it is missing, names become empty
 * strings, the other details and status are null, and isOnline is false.
 */
fun BasicUserInfo.toUserItem(): SimpleUser {
    val userInfo = fragments.basicPersonInfo?.userInfo?.fragments?.userInfo
    val status = userInfo?.toConnectionStatus()
    val personInfo = fragments.basicPersonInfo
    return SimpleUser(
        userId = id,
        firstName = personInfo?.firstName ?: "",
        lastName = personInfo?.lastName ?: "",
        position = personInfo?.jobTitle,
        company = personInfo?.organization,
        image = personInfo?.photoUrl,
        status = status,
        isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
        type = null
    )
}

fun SelfUser.toSelfItem(): SimpleUser {
    return SimpleUser(
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        position = position,
        company = company,
        image = image,
        status = ConnectionState.SELF,
        isOnline = true,
        type = null
    )
}

/**
 * An event id wins. With one, the result is an event person whose personId reuses userId, even
 * when isUser is set. Without one, only users map and anything else gives null. Scanned people are
 * never marked online.
 */
fun ScannedConnection.toPersonItem(): Person? {
    val eventId = this.eventId
    return if (eventId != null) {
        SimpleEventPerson(
            personId = this.userId,
            userId = this.userId,
            eventId = eventId,
            firstName = this.firstName,
            lastName = this.lastName,
            position = this.position,
            company = this.company,
            image = this.image,
            status = ConnectionState.fromState(this.status),
            isOnline = false,
            type = null
        )
    } else if (this.isUser) {
        SimpleUser(
            userId = this.userId,
            firstName = this.firstName,
            lastName = this.lastName,
            position = this.position,
            company = this.company,
            image = this.image,
            status = ConnectionState.fromState(this.status),
            isOnline = false,
            type = null
        )
    } else null
}

/**
 * The flags are checked in priority order, so a connected user with an open request maps to
 * CONNECTED. A received request (INVITED) wins over a sent one (PENDING). Non-users give null.
 */
fun UserInfo.toConnectionStatus(): ConnectionState? {
    if (isUser) {
        if (isSelf) {
            return ConnectionState.SELF
        } else if (isConnected) {
            return ConnectionState.CONNECTED
        } else if (hasReceivedRequest) {
            return ConnectionState.INVITED
        } else if (hasSentRequest) {
            return ConnectionState.PENDING
        } else {
            return ConnectionState.NOT_CONNECTED
        }
    } else return null
}
