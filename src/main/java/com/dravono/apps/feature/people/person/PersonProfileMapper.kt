/*
 * Loads a user by ID and, when an event is given, event data as well, then turns the results into
 * a person screen. The screen consists of its list of cards, an editable copy for the user's own
 * profile and a rating hint state. getProfile chooses which extra query runs and passes every
 * result to toProfile. toProfile reads whichever self, connection or public user shape the
 * platform returned and builds each card from it. The helpers below build contact rows, social
 * links, the common connections card and meeting slots. Cards with nothing to show are dropped
 * unless the screen is editable, and SectionViewTypeComparator sets the final order.
 */
package com.dravono.apps.feature.people.person

import android.content.res.Resources
import api.graphql.parseOffsetDateTime
import app.contacts2.PostalAddress
import app.contacts2.Person
import app.customfield.CustomFieldsSection
import app.customfield.FieldItem
import app.dateformat.DateFormatter
import app.datetime.format as formatAddress
import app.datetime.toConnectionStatus
import app.datetime.toUserItem
import app.people.PeopleCard
import app.socialmedia.SocialMedia
import app.socialmedia.SocialMediaType
import app.ui.inforow.ContactDetail
import app.ui.inforow.SimpleInfoRow
import bravano.ExhibitorListSection
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.MeetingsWithUserQuery
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.fragment.Address
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.model.ConnectionDirection
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.ContactFieldType
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.edit.EditableCustomFields
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.edit.EventContext
import exhibitor.Exhibitor
import io.reactivex.rxjava3.core.Observable
import util.ProtoDefaults
import util.nullIfBlank

/**
 * Builds the cards of a person screen from the user the platform returns: the header, a request
 * they sent, their biography, details, exhibitors, company and common connections, and for a
 * connection the contact card with its note, tags and rating. Within an event another person's
 * screen also gets the open meeting slots and the confirmed meetings with them; the own screen gets
 * the event's custom fields and is editable.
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

    /**
     * The platform user ID is preferred; a person without one is looked up by its own ID.
     */
    fun getProfile(person: Person, eventId: String?): Observable<PersonProfile> {
        val userId = person.userId ?: person.id
        /**
         * switchMap drops the inner query of an earlier user emission when a new one arrives, so
         * each profile emitted is built from the latest user data.
         */
        return contactRepository.fetchUser(userId).switchMap { data ->
            val user = data.user
            when {
                // Without an event nothing event-bound is added, so one profile is emitted at
                // once, with no meetings and no fields.
                eventId == null -> Observable.just(toProfile(person, userId, user, null, null))
                // The user's own profile loads the event's custom fields and anyone else's loads
                // meetings with them, so toProfile receives at most one of the two.
                user?.asCore_SelfUser != null -> contactRepository.fetchSelfCustomFields(eventId)
                    .map { toProfile(person, userId, user, null, it) }
                else -> contactRepository.fetchMeetingsWithUser(userId, eventId)
                    .map { toProfile(person, userId, user, it, null) }
            }
        }
    }

    private fun toProfile(
        person: Person,
        userId: String,
        user: UserQuery.User?,
        meetings: MeetingsWithUserQuery.Data?,
        customFields: FetchSelfCustomFieldsQuery.Data?
    ): PersonProfile {
        // The user is read as the self shape, the connection shape and the public shape in turn;
        // each later step uses whichever of them is set.
        val self = user?.asCore_SelfUser?.fragments?.selfUser
        val connectionUser = user?.asCore_ConnectionUser?.fragments?.connectionUser
        val connection = connectionUser?.fragments?.connection
        // Public data comes from the self shape first, then the connection shape, then a plain
        // public user.
        val publicUser = self?.fragments?.publicUser ?: connectionUser?.fragments?.publicUser
            ?: user?.asCore_PublicUser?.fragments?.publicUser
        val publicPerson = publicUser?.fragments?.publicPerson
        // The status in the returned user info wins, and the passed-in person's status is the
        // fallback.
        val status = publicPerson?.userInfo?.fragments?.userInfo?.toConnectionStatus() ?: person.status
        val isEditMode = self != null
        // This formatter serves the date values of custom fields, in both their shown and their
        // editable form.
        val dateFormat = dateFormatter.formatterForPattern("EEEE dd MMMM")
        // The event's own fields by section name; those without a section belong to the about-me card.
        val event = customFields?.core_event
        // With no custom fields loaded this map is empty, so the about-me card gets no fields and
        // no field sections are built.
        val fields = event?.eventPerson?.fields.orEmpty()
            .groupBy { it.fragments.fieldUnion.fragments.fieldInterface?.section?.name }
        // Slots are skipped when the meetings query marks the person as the current user; a
        // missing isSelf counts as someone else.
        val slots = meetings?.takeIf { it.basicInfo?.asCore_PublicPersonInterface?.userInfo?.isSelf != true }
            ?.let { openSlots(it) }.orEmpty()

        // First and last name fall back to the person when public data lacks them. Job, company
        // and image, however, come from public data whenever it exists, even when they are null
        // there. The status icon is set only when the status has a description.
        val header = GeneralSection(
            firstName = publicPerson?.firstName ?: person.firstName,
            lastName = publicPerson?.lastName ?: person.lastName,
            job = if (publicPerson != null) publicPerson.jobTitle else person.position,
            type = person.type,
            company = if (publicPerson != null) publicPerson.organization else person.company,
            image = if (publicPerson != null) publicPerson.photoUrl else person.image,
            statusIcon = status?.takeIf { it.desc != null }?.icon,
            statusText = status?.desc,
            messageVisible = status == ConnectionState.CONNECTED,
            connectVisible = status == ConnectionState.NOT_CONNECTED,
            isEditMode = isEditMode,
            meetingVisible = slots.isNotEmpty(),
            meetingSlots = slots
        )
        // Only a request received from this person counts, and the first such request becomes the
        // request card; sent requests are skipped.
        val request = publicUser?.pendingRequests.orEmpty()
            .firstNotNullOfOrNull { it.fragments.request.asCore_ConnectionRequestReceived?.fragments?.requestInterface }
            ?.let { ConnectionRequestSection(requestId = it.id, status = ConnectionDirection.RECEIVED, message = it.message) }
        // This card takes the fields that have no section. A read-only screen drops it when the
        // biography is blank and no field item could be built.
        val aboutMe = AboutMeSection(
            biography = publicUser?.biography,
            customFields = fields[null]?.mapNotNull { FieldItem.createItem(it.fragments.fieldUnion, dateFormat) },
            isEditMode = isEditMode
        ).takeIf { isEditMode || !it.biography.isNullOrBlank() || !it.customFields.isNullOrEmpty() }
        // The null-section group is left out here because the about-me card already shows it; a
        // named section whose fields build no item is dropped.
        val sections = fields.mapNotNull { (name, sectionFields) ->
            val items = sectionFields.mapNotNull { FieldItem.createItem(it.fragments.fieldUnion, dateFormat) }
            name?.takeIf { items.isNotEmpty() }?.let { CustomFieldsSectionWrapper(CustomFieldsSection(it, items, isEditMode)) }
        }
        // Phones, email, website and address each come from the self shape first and the
        // connection shape second. Only self phones keep their type, so a connection's numbers all
        // show as mobile. Only the first address is used.
        val details = DetailsSection(
            socialMedia = publicUser?.socialNetworks.orEmpty().mapNotNull { it?.fragments?.socialNetwork?.let(::socialMedia) },
            contactInfo = contactDetails(
                phones = self?.phoneNumbers?.mapNotNull { phone -> phone?.formattedNumber?.let { phone.type to it } }
                    ?: connectionUser?.phoneNumbers?.mapNotNull { phone -> phone?.formattedNumber?.let { null to it } },
                email = self?.email ?: connectionUser?.email,
                website = self?.websiteUrl ?: connectionUser?.websiteUrl,
                address = self?.addresses?.firstOrNull()?.fragments?.address
                    ?: connectionUser?.addresses?.firstOrNull()?.fragments?.address
            ),
            isEditMode = isEditMode
        ).takeIf { isEditMode || !it.isSectionEmpty }
        // An empty exhibitor list gives no card; the section's count is the number of exhibitors
        // built.
        val bravano = publicUser?.exhibitorList.orEmpty().mapNotNull { it?.fragments?.basicExhibitorInfo }
            .map { Exhibitor.fromBasicInfo(it) }
            .takeIf { it.isNotEmpty() }
            ?.let { BravanoSection(ExhibitorListSection(null, it, it.size)) }
        // When the person has no company, the user's own screen gets an empty company card to fill
        // in and other screens get none. The admin flag is true only for the ADMIN user status.
        val company = (publicPerson?.company?.fragments?.company?.let {
            Company(it.id, it.name, it.description, it.websiteUrl, it.industry, it.logoUrl, it.size,
                it.tags?.map { tag -> TextTag(tag) }, it.userStatus == Core_CompanyUserStatus.ADMIN)
        } ?: Company().takeIf { isEditMode })?.let { CompanySection(it, isEditMode) }
        // This is null when there are no common connections or none of them could be mapped.
        val common = publicUser?.commonConnections
            ?.let { commonConnections(it) }
        // Only a connection gets the contact card, and pdfUrl is always null when built from here.
        val contact = connection?.let {
            ContactInfoSection(
                tags = it.tags?.mapNotNull { tag -> tag?.value?.let { value -> TextTag(value) } },
                note = it.note,
                contextEventName = it.event?.title,
                contextEventId = it.event?.id,
                contextDate = it.createdAt?.parseOffsetDateTime(),
                rating = it.rating?.toFloat(),
                vCardUrl = it.vcardUrl,
                pdfUrl = null
            )
        }
        // Each confirmed meeting passes through three mappers in turn, and any meeting that the
        // middle step maps to null is dropped.
        val booked = meetings?.confirmedMeetings.orEmpty()
            .map(ConfirmedMeetingMapper)
            .mapNotNull(UserMeetingMapper)
            .map(BookedMeetingWrapper)
        // This card uses the same slots that make the header's meeting button visible, and it
        // takes the header's name.
        val meetingCard = slots.takeIf { it.isNotEmpty() }?.let { MeetingCardWrapper(MeetingCard(header.name, it)) }
        // A connection not rated yet asks for a rating.
        val hint = if (connection != null && connection.rating == null) RatingState.NOT_RATED else RatingState.HIDDEN
        // Booked meetings and field sections are appended as lists; the order here does not
        // matter, because the list is sorted before it is returned.
        val cards = listOfNotNull(header, request, meetingCard, aboutMe, details, bravano, company, common, contact) +
            booked + sections
        // Only the user's own profile gets an editable copy. Names, job, company and image reuse
        // the header's values, so the copy applies the same fallbacks as the header.
        val editable = self?.let {
            // Mobile and landline each take the first number of that type, or null. Custom fields
            // are present only when the event has an entry for this person. They then include the
            // unsectioned group under a null key, built in editable form.
            EditableProfile(
                firstName = header.firstName,
                lastName = header.lastName,
                email = it.email,
                imageUrl = header.image,
                job = header.job,
                company = header.company,
                biography = publicUser?.biography,
                socialMedia = details?.socialMedia,
                mobileNumber = it.phoneNumbers?.firstOrNull { phone -> phone?.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber,
                landlineNumber = it.phoneNumbers?.firstOrNull { phone -> phone?.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber,
                website = it.websiteUrl,
                address = it.addresses?.firstOrNull()?.fragments?.address?.let(PostalAddress::fromAddressQl),
                customFields = event?.eventPerson?.let { person ->
                    val editableFields = fields.mapValues { (_, sectionFields) ->
                        sectionFields.mapNotNull { field -> FieldItem.createItem(field.fragments.fieldUnion, dateFormat, true) }
                    }
                    // The mapped fields are copied into a HashMap before they go into
                    // EditableCustomFields.
                    EditableCustomFields(EventContext(event._id, event.title, person.id), HashMap(editableFields))
                }
            )
        }
        // connectionId holds the user ID only for a connection, while userId is always set.
        return PersonProfile(cards.sortedWith(SectionViewTypeComparator()), connection?.let { userId }, userId, editable, hint)
    }

    /**
     * Phone rows come first, then email, website and location, and each of the last three is
     * skipped when blank. Example: phones (LANDLINE, a) and (null, b), a blank email, website w
     * and a null address give three rows, LANDLINE a, MOBILE b and WEBSITE w.
     */
    private fun contactDetails(
        phones: List<Pair<Core_PhoneNumberEnum?, String>>?, email: String?, website: String?, address: Address?
    ): List<ContactDetail> =
        phones.orEmpty().map { (type, number) ->
            SimpleInfoRow(if (type == Core_PhoneNumberEnum.LANDLINE) ContactFieldType.LANDLINE else ContactFieldType.MOBILE, number)
        } + listOfNotNull(
            email?.nullIfBlank()?.let { SimpleInfoRow(ContactFieldType.EMAIL, it) },
            website?.nullIfBlank()?.let { SimpleInfoRow(ContactFieldType.WEBSITE, it) },
            address?.formatAddress()?.nullIfBlank()?.let { SimpleInfoRow(ContactFieldType.LOCATION, it) }
        )

    /**
     * Returns null when the network type is missing, when SocialMediaType maps it to null, or when
     * there is no profile.
     */
    private fun socialMedia(network: SocialNetwork): SocialMedia? {
        val type = network.type?.let { SocialMediaType.fromGraphQlModel(it, false) } ?: return null
        return network.profile?.let { SocialMedia(it, type) }
    }

    private fun commonConnections(connections: PublicUser.CommonConnections): CommonConnectionsSection? {
        // Nodes that are null or can't be mapped to a user item are dropped.
        val members = connections.nodes.orEmpty().mapNotNull { it?.fragments?.basicUserInfo?.toUserItem() }
        if (members.isEmpty()) return null
        // The server's total is preferred, and it can exceed the members listed. Example: 3 mapped
        // nodes with totalEdges 12 give a card of 3 members and a total of 12; without a total the
        // card shows 3.
        val total = connections.pageInfo?.fragments?.pageInfo?.totalEdges ?: members.size
        return CommonConnectionsSection(PeopleCard(PeopleConstants.common_connections, members, total))
    }

    /** The person's open meeting slots within the event, each with its places. */
    private fun openSlots(data: MeetingsWithUserQuery.Data): List<Slot> {
        // The event is built once and shared by every slot.
        val event = Event.fromEventBasicInfo(data.event.fragments.eventBasicInfo)
        // Meetings without places are dropped, and each remaining one becomes a slot with its
        // start, its end and its places.
        return data.openMeetings.map { it.fragments.userMeeting }
            .filter { it.places.isNotEmpty() }
            .map { meeting ->
                Slot(
                    event = event,
                    meetingId = meeting.id,
                    beginsAt = meeting.starts.parseOffsetDateTime(),
                    endsAt = meeting.ends.parseOffsetDateTime(),
                    places = meeting.places.map { place ->
                        val meetingPlace = place.fragments.meetingPlace
                        Place(meetingPlace.id, meetingPlace.name, meetingPlace.group)
                    }
                )
            }
    }
}
