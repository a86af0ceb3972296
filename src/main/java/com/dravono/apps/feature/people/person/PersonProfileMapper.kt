package com.dravono.apps.feature.people.person

import android.content.res.Resources
import app.contacts2.Person
import app.dateformat.DateFormatter
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.people.edit.EditableProfile
import io.reactivex.rxjava3.core.Observable
import util.ProtoDefaults

/**
 * Builds the cards of a person screen from the user the platform returns: the header, and for a
 * connection the contact card with its note, tags and rating.
 */
class PersonProfileMapper(
    private val resources: Resources,
    private val contactRepository: ContactRepository,
    private val eventCache: EventCache,
    private val protoDefaults: ProtoDefaults,
    private val sessionManager: SessionManager,
    private val dateFormatter: DateFormatter
) {

    data class PersonProfile(
        val cards: List<PersonCard>,
        val connectionId: String?,
        val userId: String?,
        val editableProfile: EditableProfile?,
        val rateHintState: RatingState
    )

    fun getProfile(person: Person, eventId: String?): Observable<PersonProfile> {
        val userId = person.userId ?: person.id
        return contactRepository.fetchUser(userId).map { toProfile(person, userId, it.user) }
    }

    private fun toProfile(person: Person, userId: String, user: UserQuery.User?): PersonProfile {
        val connection = user?.asCore_ConnectionUser?.fragments?.connectionUser?.fragments?.connection
        val header = GeneralSection(
            firstName = person.firstName,
            lastName = person.lastName,
            job = person.position,
            type = person.type,
            company = person.company,
            image = person.image,
            statusIcon = null,
            statusText = null,
            messageVisible = connection != null,
            connectVisible = user?.asCore_PublicUser != null
        )
        val contact = connection?.let {
            ContactInfoSection(
                tags = it.tags?.mapNotNull { tag -> tag?.value?.let { value -> TextTag(value) } },
                note = it.note,
                contextEventName = null,
                contextEventId = it.event?.id,
                contextDate = null,
                rating = it.rating?.toFloat(),
                vCardUrl = it.vcardUrl,
                pdfUrl = null
            )
        }
        // A connection not rated yet asks for a rating.
        val hint = if (connection != null && connection.rating == null) RatingState.NOT_RATED else RatingState.HIDDEN
        return PersonProfile(listOfNotNull(header, contact), connection?.let { userId }, userId, null, hint)
    }
}
