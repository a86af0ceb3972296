/*
 * Turns the result of an exhibitor query into the ordered list of UI sections shown on an
 * exhibitor details screen. buildExhibitorItems is the entry point: it takes the exhibitor
 * fragment and calls private mappers. Each mapper returns one section, an array of sections, or
 * null, and the results are joined with listOfNotNull. Booked meetings and open meeting slots
 * depend on each other: any booked meeting hides the open-meetings section and empties the
 * header's slots. The session, the event cache and the preferences only feed the header's chat
 * flag and the web URL of the banner video. getOpenMeetingSlots and getExhibitorName are public
 * helpers that read the same query data.
 */
package com.dravono.apps.feature.bravano.details

import android.content.Context

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.EventCache as EventsMemoryCache
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.adapter.vh.document.DocumentType
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.Slot

import app.feedback.BookedMeeting
import app.customfield.CustomFieldsSection
import app.customfield.FieldItem
import app.dateformat.LocalizedDateFormats
import app.datetime.IntentFactory
import app.datetime.format as formatAddress
import app.datetime.toEventPersonItem
import app.socialmedia.SocialMedia
import app.socialmedia.SocialMediaType
import api.graphql.parseOffsetDateTime
import app.sections.AdItem
import app.sections.BookedMeetingSection
import app.sections.ContactDetailsSection
import app.sections.CustomFieldsSectionWrapper
import app.sections.DetailsSection
import app.sections.DocumentsSectionWrapper
import app.sections.LinkedBravanoSection
import app.sections.MeetingsSection
import app.sections.PeopleSection
import app.sections.ProductAdvertisement
import app.sections.ProductsSectionWrapper
import app.sections.ProgramCardSection
import app.sections.RedirectAdvertisement
import app.sections.Section
import app.sections.SocialMediaSection
import app.people.PeopleCard
import sections.ProductSection
import app.program.ProgramCard
import app.program.Program

import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.vh.document.Document
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSection
import com.dravono.apps.core.ui.model.VideoPlayer
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection as LinkedBravanoSectionModel

import util.nullIfBlank
import util.nullIfEmpty
import util.nullIfEmptyCollection

import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.Header
import contact.ContactItem
import com.dravono.apps.feature.bravano.ContactType
import com.dravono.apps.feature.bravano.R

/**
 * Holds only its injected collaborators and keeps no mutable state, so each mapping call depends
 * only on the data passed in and the current state of those collaborators.
 */
class ExhibitorDetailsMapper(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val eventsMemoryCache: EventsMemoryCache,
    private val preferencesManager: PreferencesManager,
    private val exhibitorMapViewGenerator: ExhibitorMapResolver
) {

    fun buildExhibitorItems(data: ExhibitorQuery.Data): List<Section> {
        // With no exhibitor in the response, no section is built at all, not even the header.
        val exhibitor = data.exhibitor?.fragments?.exhibitorData ?: return emptyList()

        val venueMap = exhibitorMapViewGenerator.resolveMapConfig(exhibitor.event.contents.views)

        // The union is tried as Vimeo, then YouTube, then iframe, and the first match gives a pair
        // of player key and source. Vimeo and YouTube supply videoId, and iframe supplies
        // iframeSource. The pair is null when there is no banner, no embedded video or no matching
        // variant.
        val bannerVideoPair = exhibitor
            .banner
            ?.embeddedVideo
            ?.fragments
            ?.embeddedVideoUnion
            ?.let {
                it.asCore_VimeoEmbeddedVideo?.let { video -> VideoPlayer.VIMEO.player to video.videoId }
                    ?: it.asCore_YoutubeEmbeddedVideo?.let { video -> VideoPlayer.YOUTUBE.player to video.videoId }
                    ?: it.asCore_IframeEmbeddedVideo?.let { video -> VideoPlayer.IFRAME.player to video.iframeSource }
            }


        // These mappers are independent and can run in any order. Unsectioned fields go to the
        // description and named-section fields go to sectionedFields, so each field ends up in at
        // most one of them.
        val sectionedFields = mapSectionedFields(exhibitor, context)
        val description = mapDescription(exhibitor, context)
        val socialNetworks = mapSocialNetworks(exhibitor)
        val contactInfoSection = mapContactInfo(exhibitor, context)
        val documentsSection = mapDocuments(exhibitor)
        val productCategories = mapProductCategories(data)
        // A people section is built only when at least one member node came back. totalCount comes
        // from the server and can be larger than the number of members mapped here.
        val peopleSection = data
            .exhibitorMembers
            .nodes
            .takeIf { it.isNotEmpty() }
            ?.let { nodes ->
                val members = nodes.map { it.fragments.basicEventPersonInfo.toEventPersonItem() }
                PeopleCard(
                    title = R.string.exhibitor_members,
                    members = members,
                    totalCount = data.exhibitorMembers.totalCount,
                )
            }?.let { PeopleSection(it) }

        // Each pending meeting becomes its own section. When at least one exists, the
        // open-meetings section is never built, so the two kinds are not shown together.
        val bookedMeetings = mapPendingMeetings(data)
        val meetings = if (bookedMeetings.isEmpty()) {
            mapMeetingsSection(data)
        } else null
        val programCardSection = mapPrograms(data)
        val linkedBravano = mapLinkedBravano(exhibitor, context)

        val hasBookedMeetingsSection = bookedMeetings.isNotEmpty()
        // Slots are null when no open-meetings section was built. They are an empty list when
        // booked meetings exist. The header turns null into an empty list as well.
        val bookableSlots = if (!hasBookedMeetingsSection) {
            meetings?.wrapped?.slots
        } else {
            emptyList()
        }

        val videoUrlValue = bannerVideoPair?.second

        val videoPlayerValue = bannerVideoPair?.first

        // The pair sets both values or neither, so this check only unwraps them. Without a banner
        // video, the header gets no stream.
        val videoStream = if (videoUrlValue != null && videoPlayerValue != null) {

            val videoPlayer = VideoPlayer.findByPlayer(videoPlayerValue)

            // A Vimeo video uses the configured app web domain when appConfig is present and falls
            // back to VIMEO.url otherwise. Any player other than Vimeo or YouTube gets the iframe
            // URL.
            val videoWebUrl = when (videoPlayer) {
                VideoPlayer.VIMEO -> preferencesManager.appConfig?.appWebDomain ?: VideoPlayer.VIMEO.url
                VideoPlayer.YOUTUBE -> VideoPlayer.YOUTUBE.url
                else -> VideoPlayer.IFRAME.url
            }

            VideoStream(
                videoUrlValue,
                null,
                null,
                videoPlayer,
                videoWebUrl,
                true
            )
        } else null

        // The event is read from the in-memory cache by id. It is null when the event is not
        // cached, and a null event counts below as not attending.
        val event = data.exhibitor?.fragments?.exhibitorData?.event?.fragments?.eventBasicInfo?.id?.let {
            eventsMemoryCache.getEvent(it)
        }

        // This is false only when canTalkTo is false, the session is not in guest mode and the
        // cached event reports isAttending true. Any other combination, including an uncached
        // event, makes it true.
        val isBookable = exhibitor.canTalkTo || sessionManager.isInGuestMode() || event?.isAttending != true

        // The header is always present whenever an exhibitor exists. A null bookmark flag is shown
        // as not bookmarked.
        val headerInfo = InfoSection(
            name = exhibitor.name,
            logo = exhibitor.logoUrl,
            category = exhibitor.type,
            location = exhibitor.booth,
            isBookmarked = exhibitor.isBookmarked ?: false,
            exhibitorMap = venueMap,
            bannerImageUrl = exhibitor.banner?.imageUrl,
            meetingSlots = bookableSlots ?: emptyList(),
            isChatAvailable = isBookable,
            videoStream = videoStream
        )

        // Of the exhibitor's advertisements, only the first is considered.
        val adItem = mapAdvertisement(data)

        val openOnDemandSectionItems = mapOnDemandPrograms(data)
        // This order is the order the sections appear on screen. Null sections are dropped, and
        // each spread array adds zero or more sections in place.
        return listOfNotNull<Section>(
            headerInfo,
            meetings,
            *bookedMeetings,
            description,
            *sectionedFields,
            socialNetworks,
            contactInfoSection,
            documentsSection,
            *productCategories,
            peopleSection,
            linkedBravano,
            programCardSection,
            openOnDemandSectionItems,
            adItem
        )
    }

    /**
     * Returns null when there are no advertisements or when the first one matches neither redirect
     * variant.
     */
    private fun mapAdvertisement(data: ExhibitorQuery.Data): AdItem? =
        data.exhibitor?.fragments?.exhibitorData?.advertisements?.firstOrNull()?.let { ad ->
            // a URL redirect takes precedence over a product redirect
            ad.asCore_AdvertisementExhibitorRedirectUrl?.let {
                AdItem(
                    RedirectAdvertisement(
                        id = it.id,
                        imageUrl = it.imageUrl,
                        redirectUrl = it.redirectUrl
                    )
                )
            } ?: ad.asCore_AdvertisementExhibitorRedirectProduct?.let {
                val product = Product.fromBasicInfo(it.product.fragments.productBasicInfo)
                AdItem(
                    ProductAdvertisement(
                        id = it.id,
                        imageUrl = it.imageUrl,
                        product = product,
                    )
                )
            }
        }

    /**
     * A null pendingMeetings list is treated as empty. Meetings that BookedMeeting rejects are
     * dropped, and each kept copy has its exhibitor reference cleared.
     */
    private fun mapPendingMeetings(data: ExhibitorQuery.Data) =
        data.pendingMeetings.orEmpty()
            .mapNotNull { meeting ->
                BookedMeeting.fromExhibitorMeeting(meeting.fragments.exhibitorMeeting)
                    ?.copy(exhibitor = null)
                    ?.let { BookedMeetingSection(it) }
            }.toTypedArray()

    /**
     * Contact items are listed as phones first, then the website, then the address. The section is
     * null when none of them is available.
     */
    private fun mapContactInfo(
        exhibitor: ExhibitorData,
        context: Context
    ): ContactDetailsSection? {
        val mapContactItems = ArrayList<ContactItem>().apply {
            exhibitor.phoneNumbers.forEach {
                // Phone numbers without a formatted form are skipped, and each one that remains
                // gets a dial intent built from that same text.
                it.formattedNumber?.let { number ->
                    add(
                        ContactItem(
                            contact = number,
                            type = ContactType.PHONE,
                            intent = IntentFactory.createDialIntent(number)
                        )
                    )
                }
            }

            // A blank website is skipped, and a website item carries no intent.
            exhibitor.websiteUrl?.nullIfBlank()?.let {
                add(
                    ContactItem(
                        contact = it,
                        type = ContactType.WEBSITE
                    )
                )
            }

            // The address is formatted once, and that single string is used both as the shown text
            // and as the query for the map intent.
            exhibitor.address?.fragments?.address?.let {
                it.formatAddress().let { formattedAddress ->
                    add(
                        ContactItem(
                            contact = formattedAddress,
                            type = ContactType.ADDRESS,
                            intent = IntentFactory.createMapIntent(address = formattedAddress)
                        )
                    )
                }
            }
        }.nullIfEmptyCollection() ?: return null
        // The section's title and its items are passed together as one pair.
        return ContactDetailsSection(
            Pair(context.getString(R.string.exhibitor_contact_info), mapContactItems)
        )
    }

    /**
     * Holds the HTML description plus every field that has no named section. The result passes
     * through takeIfNotEmpty.
     */
    private fun mapDescription(
        exhibitor: ExhibitorData,
        context: Context
    ): DetailsSection? {
        // Builds the locale's best formatter for weekday, day and month name, which date-typed
        // fields use.
        val dateFormatter =
            LocalizedDateFormats.getBestFormatter(context, "EEEE dd MMMM")
        return DetailsSection(
            description = exhibitor.htmlDescription.nullIfBlank(),
            customFields = exhibitor.fields
                .filterNot {
                    // A field without a field interface has no section name either, so it stays in
                    // the description.
                    it.fragments.fieldUnion.fragments.fieldInterface?.section?.name != null
                }
                .mapNotNull {
                    FieldItem.createItem(it.fragments.fieldUnion, dateFormatter)
                }
        ).takeIfNotEmpty()
    }

    /**
     * Every document is mapped at once, so totalCount is the list size and hasMore is false. With
     * no documents the result is null.
     */
    private fun mapDocuments(exhibitor: ExhibitorData) = exhibitor
        .documents
        .map { it.fragments.document }
        .map { document ->
            Document(
                id = document.id,
                name = document.name,
                url = document.url,
                description = document.description,
                type = DocumentType.toDocumentType(document.type)
            )
        }
        .nullIfEmptyCollection()
        ?.let { DocumentsSection(documents = it, totalCount = it.size, hasMore = false) }
        ?.let { DocumentsSectionWrapper(it) }

    /**
     * Fields are grouped by section name in order of first appearance. The null key, meaning
     * unsectioned fields, is skipped here. A group whose fields all fail FieldItem.createItem
     * yields no section. A new date formatter is built for each group.
     */
    private fun mapSectionedFields(exhibitor: ExhibitorData, context: Context) = exhibitor
        .fields
        .groupBy {
            it.fragments.fieldUnion.fragments.fieldInterface?.section?.name
        }.mapNotNull { entry ->
            val name = entry.key ?: return@mapNotNull null
            val dateFormatter =
                LocalizedDateFormats.getBestFormatter(context, "EEEE dd MMMM")
            entry.value
                .mapNotNull { FieldItem.createItem(it.fragments.fieldUnion, dateFormatter) }
                .takeIf { it.isNotEmpty() }
                ?.let { fieldItems ->
                    CustomFieldsSection(name, fieldItems)
                }?.let { CustomFieldsSectionWrapper(it) }
        }.toTypedArray()

    /**
     * With no linked exhibitors, no section is produced.
     */
    private fun mapLinkedBravano(exhibitor: ExhibitorData, context: Context): LinkedBravanoSection? {
        if (exhibitor.linkedBravano.isEmpty()) {
            return null
        }
        // At most four linked bravano are shown. tooMany records that more exist, e.g. six
        // linked gives four shown and tooMany true.
        val tooMany = exhibitor.linkedBravano.size > 4
        val bravano = exhibitor.linkedBravano
            .take(4)
            .map { Exhibitor.fromBasicInfo(it.fragments.basicExhibitorInfo) }
        val grouped = mutableListOf<ExhibitorItem>()
        // Groups keep the order in which their first member appears among the four taken. Example:
        // "A", none, "A" gives Header A, two items, Header Others, one item.
        val groups = bravano.groupBy { it.groupBy.nullIfEmpty() }
        // A header for ungrouped bravano is only added when another group exists. A single
        // unnamed group is listed with no header at all.
        val isGroupped = groups.size > 1
        groups.forEach { (name, exh) ->
            if (name != null) {
                grouped.add(Header(name))
            } else if (isGroupped) {
                grouped.add(Header(context.getString(R.string.common_others)))
            }
            grouped += exh
        }
        return LinkedBravanoSection(LinkedBravanoSectionModel(grouped, tooMany))
    }

    /**
     * The section exists only when there is at least one open slot and the exhibitor is present,
     * and its card is titled with the exhibitor's name.
     */
    private fun mapMeetingsSection(
        data: ExhibitorQuery.Data,
    ): MeetingsSection? {
        return getOpenMeetingSlots(data).nullIfEmptyCollection()?.let { slots ->
            data.exhibitor?.fragments?.exhibitorData?.let {
                MeetingsSection(MeetingCard(it.name, slots))
            }
        }
    }

    /**
     * Null nodes are skipped. If no programs remain, the inner return@let yields null and the
     * function returns null. A missing pageInfo gives a total of 0 and no further page.
     */
    private fun mapOnDemandPrograms(data: ExhibitorQuery.Data): ProgramCardSection? {
        return data.onDemand?.let { onDemand ->
            val programList = onDemand.nodes?.mapNotNull {
                it?.fragments?.programBasicInfo
            }?.map {
                Program.fromBasicInfo(it)
            }.orEmpty().takeIf { it.isNotEmpty() } ?: return@let null

            return ProgramCardSection(
                ProgramCard(
                    header = R.string.exhibitor_on_demand,
                    program = programList,
                    totalCount = onDemand.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0,
                    hasMore = onDemand.pageInfo?.fragments?.pageInfo?.hasNextPage ?: false,
                    programFormat = ProgramFormat.ON_DEMAND
                )
            )
        }
    }

    /**
     * Every category yields a section, even one with no products. At most ten products are shown.
     * Example: a productCount of 25 shows 10 with hasMore true, and a count of 10 with 10 products
     * gives hasMore false.
     */
    private fun mapProductCategories(data: ExhibitorQuery.Data) =
        data.products.subcategories.categories.map {
            val category = it.category.fragments.productCategory
            val products = it.products.map { product ->
                val basicInfo = product.fragments.productBasicInfo
                Product.fromBasicInfo(basicInfo)
            }
            val showCount = 10
            val shownProducts = products.take(showCount)
            ProductsSectionWrapper(
                ProductSection(
                    categoryId = category.id,
                    header = category.name,
                    products = shownProducts,
                    totalCount = it.productCount,
                    hasMore = it.productCount > shownProducts.size
                )
            )
        }.toTypedArray()

    /**
     * Follows the same steps as mapOnDemandPrograms, but with the program header and no program
     * format argument.
     */
    private fun mapPrograms(data: ExhibitorQuery.Data): ProgramCardSection? {
        return data.program?.let { program ->
            val programList = program.nodes?.mapNotNull {
                it?.fragments?.programBasicInfo
            }?.map {
                Program.fromBasicInfo(it)
            }.orEmpty().takeIf { it.isNotEmpty() } ?: return@let null
            return ProgramCardSection(
                ProgramCard(
                    header = R.string.exhibitor_program,
                    program = programList,
                    totalCount = program.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0,
                    hasMore = program.pageInfo?.fragments?.pageInfo?.hasNextPage ?: false,
                )
            )
        }
    }

    /**
     * Networks that cannot be mapped are dropped, and the section is null when none remain.
     */
    private fun mapSocialNetworks(exhibitor: ExhibitorData): SocialMediaSection? =
        exhibitor
            .socialNetworks.mapNotNull { mapSocialNetwork(it) }
            .nullIfEmptyCollection()
            ?.let { socialNetworks ->
                SocialMediaSection(socialNetworks)
            }

    /**
     * Returns null when the type or profile is missing, or when SocialMediaType.fromGraphQlModel
     * does not recognise the type.
     */
    private fun mapSocialNetwork(network: ExhibitorData.SocialNetwork): SocialMedia? {
        val type = network.type ?: return null
        val profile = network.profile ?: return null
        val socialMediaType = SocialMediaType.fromGraphQlModel(type, true) ?: return null
        return SocialMedia(profile, socialMediaType)
    }

    /**
     * Open meetings default to an empty list. Every slot is tied to the exhibitor's event, so a
     * missing exhibitor drops all of them and yields an empty list. Times are parsed with their
     * offsets kept.
     */
    fun getOpenMeetingSlots(
        data: ExhibitorQuery.Data
    ): List<Slot> = data.openMeetings
            .orEmpty()
            .filter { meeting ->
                // only meetings with at least one meeting place are offered
                meeting.fragments.exhibitorMeeting.places.isNotEmpty()
            }
            .mapNotNull { openMeeting ->
                val meeting = openMeeting.fragments.exhibitorMeeting
                data.exhibitor?.fragments?.exhibitorData?.let {
                    Slot(
                        event = Event.fromEventBasicInfo(it.event.fragments.eventBasicInfo),
                        meetingId = meeting.id,
                        beginsAt = meeting.starts.parseOffsetDateTime(),
                        endsAt = meeting.ends.parseOffsetDateTime(),
                        places = meeting.places.map { place ->
                            val meetingPlace = place.fragments.meetingPlace
                            // Each place keeps its id, name and group, copied unchanged from the
                            // meeting-place fragment.
                            Place(meetingPlace.id, meetingPlace.name, meetingPlace.group)
                        },
                    )
                }
            }

    /**
     * Returns null when the response has no exhibitor.
     */
    fun getExhibitorName(
        data: ExhibitorQuery.Data
    ): String? = data.exhibitor?.fragments?.exhibitorData?.name

    companion object

}
