/*
 * Converts event-person info from the API fragment into the flat `PersonData` model.
 */
package app.models.event

import app.contact.db.ContactStatus
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

class PersonDataMapper {

    /**
     * Both `status` and `isOnline` come from the nested user info. When that info is absent,
     * status is null and `isOnline` is false. The person is online only when presence equals
     * ONLINE.
     */
    fun map(info: BasicEventPersonInfo) = PersonData(
        personId = info.id,
        userId = info.userId,
        eventId = info.event.fragments.eventBasicInfo.id,
        firstName = info.firstName,
        lastName = info.lastName,
        position = info.jobTitle,
        company = info.organization,
        imageUrl = info.photoUrl,
        status = info.userInfo?.fragments?.userInfo?.let(ContactStatus.Companion::fromUserInfo),
        isOnline = info.userInfo?.fragments?.userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
        type = info.type?.value
    )
}
