/*
 * Copies a PersonData into a SimpleEventPerson field by field. imageUrl becomes image, and the raw
 * status is turned into a ConnectionState by fromState; every other field is passed through
 * unchanged.
 */
package com.dravono.apps.feature.meetings

import com.dravono.apps.core.ui.model.ConnectionState
import app.contacts2.SimpleEventPerson
import app.models.event.PersonData

class PersonDataMapper {

    fun map(personData: PersonData) = SimpleEventPerson  (
        personId = personData.personId,
        userId = personData.userId,
        eventId = personData.eventId,
        firstName = personData.firstName,
        lastName = personData.lastName,
        position = personData.position,
        company = personData.company,
        image = personData.imageUrl,
        status = ConnectionState.fromState(personData.status),

        isOnline = personData.isOnline,
        type = personData.type,
    )
}
