package app.sections

import app.customfield.CustomFieldsSection
import app.customfield.FieldItem
import app.feedback.BookedMeeting
import app.people.PeopleCard
import app.program.ProgramCard
import app.socialmedia.SocialMedia
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSection
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection as LinkedBravanoSectionModel
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import contact.ContactItem
import sections.ProductSection

/** The exhibitor's description and the fields that belong to no section; either may be missing. */
data class DetailsSection(val description: String?, val customFields: List<FieldItem>?) : Section() {
    fun takeIfNotEmpty(): DetailsSection? = takeIf { description != null || !customFields.isNullOrEmpty() }
}

/** One named group of the exhibitor's custom fields. */
data class CustomFieldsSectionWrapper(val wrapped: CustomFieldsSection) : Section()

/** The exhibitor's phone numbers, website and address, under a title. */
data class ContactDetailsSection(val wrapped: Pair<String, List<ContactItem>>) : Section()

/** The exhibitor's social networks. */
data class SocialMediaSection(val wrapped: List<SocialMedia>) : Section()

data class DocumentsSectionWrapper(val documents: DocumentsSection) : Section()

/** One product category of the exhibitor. */
data class ProductsSectionWrapper(val wrapped: ProductSection) : Section()

/** The exhibitor's sessions, or its on-demand ones. */
data class ProgramCardSection(val wrapped: ProgramCard) : Section()

/** The exhibitor's members. */
data class PeopleSection(val wrapped: PeopleCard) : Section()

/** The bravano linked to the exhibitor. */
data class LinkedBravanoSection(val wrapped: LinkedBravanoSectionModel) : Section()

/** The exhibitor's open meeting slots. */
data class MeetingsSection(val wrapped: MeetingCard) : Section()

/** A meeting the user booked with the exhibitor. */
data class BookedMeetingSection(val meeting: BookedMeeting) : Section()

/** The exhibitor's advertisement. */
data class AdItem(val advertisement: Advertisement) : Section()

/** Shown while the exhibitor loads. */
class EmptySection private constructor() : Section() {
    companion object {
        val EMPTY = EmptySection()
    }
}

/** The exhibitor's screen: its cards, and its event once known. */
data class ExhibitorDetails(val exhibitorId: String, val eventId: String?, val name: String?, val cards: List<Section>)
