package app.chat.message

import app.contacts2.Person

/**
 * A sender profile for a person (a user of the event's companies); id, name and image are the
 * person's.
 */
data class CompanyParticipant(val user: Person) : Profile() {
    val person: Person get() = user
    override val id: String get() = user.id
    override val name: String get() = user.name
    override val image: String? get() = user.image
}
