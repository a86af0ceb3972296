/*
 * Converts a program's basic info, as fetched, into the Program model the UI uses, and works out
 * from seat counts whether it can be bookmarked. fromBasicInfo goes through the ProgramBasicInfo
 * fields one at a time: it parses the start and end strings into date-times, turns categories into
 * colored text tags, turns place, type and speakers into info rows, turns exhibitors into partly
 * filled Exhibitor objects, and turns the aggregation into a date or a text value.
 * SpeakerNameFormatter builds each speaker's line of text.
 */
package app.program

import api.graphql.parseOffsetDateTime
import app.datetime.parseColorOrDefault
import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.Identifiable
import app.errors.R
import exhibitor.Exhibitor
import util.nullIfBlank
import util.nullIfEmptyCollection
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.ui.inforow.ContactDetail
import app.ui.inforow.SimpleInfoRow
import java.io.Serializable
import org.threeten.bp.format.DateTimeParseException

data class Program(
    override val id: String,
    // Null when the program has no event data
    val eventId: String?,
    val title: String,
    val beginsAt: DateTimeValue,
    val endsAt: DateTimeValue,
    val isBookmarked: Boolean,
    val tags: List<TextTag>?,
    val infoItems: List<ContactDetail>?,
    val bravano: List<Exhibitor>,
    val attendeesLimit: Int,
    val attendeesCount: Int,
    val description: String?,
    val allowBookmarkChange: Boolean,
    val bannerUrl: String? = null,
    val hasStream: Boolean = false,
    val aggregation: AggregationValue? = null,
    val format: ProgramFormat = ProgramFormat.UNKNOWN,
    val subNavigation: AggregationValue? = null
) : ProgramItem(), Identifiable, Serializable {

    /**
     * The id is the key ProgramItem asks for, so Programs that share an id give the same
     * distinctBy.
     */
    override val distinctBy: String = id

    companion object {
        /**
         * A category with no color passes null to TextTag. hasStream is true if any one of the
         * pre-recorded, on-demand or live-stream entries is present. Each Exhibitor gets only its
         * id, event id, name and logo, with null or false for the rest.
         */
        fun fromBasicInfo(info: ProgramBasicInfo, subNavigation: AggregationValue? = null) =
                Program(
                        id = info.id,
                        eventId = info.event?.id,
                        title = info.title,
                        beginsAt = info.beginsAt.parseOffsetDateTime(),
                        endsAt = info.endsAt.parseOffsetDateTime(),
                        isBookmarked = info.isBookmarked,
                        tags = info.categories.map {
                            TextTag(
                                    it.value,
                                    it.color?.parseColorOrDefault()
                            )
                        },
                        infoItems = mutableListOf<ContactDetail>().apply {
                            // Rows are added in a fixed order (location, then type, then
                            // speakers), and each is skipped when its source is null.
                            info.placeName?.let { add(SimpleInfoRow(R.drawable.ic_location, it)) }
                            info.type?.let { add(SimpleInfoRow(R.drawable.ic_program_category, it)) }
                            // Null entries and entries that are not public persons are dropped,
                            // and the rest are joined one per line. A blank result becomes null,
                            // so no speaker row is added.
                            val speakers = info.speakerList
                                    ?.mapNotNull { it?.asCore_PublicPersonInterface }
                                    ?.joinToString("\n", transform = SpeakerNameFormatter)
                                    ?.nullIfBlank()
                            speakers?.let { add(SimpleInfoRow(R.drawable.ic_speaker_black, it)) }
                        }.nullIfEmptyCollection(),
                        bravano = info.exhibitorList.filterNotNull().map { exhibitor ->
                            Exhibitor(
                                    exhibitor._id,
                                    exhibitor.event.id,
                                    exhibitor.name,
                                    null,
                                    null,
                                    null,
                                    exhibitor.logoUrl,
                                    false,
                                    null
                            )
                        },
                        attendeesLimit = info.configuration.maxSeats ?: -1,
                        attendeesCount = info.attendees?.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0,
                        description = info.htmlDescription,
                        allowBookmarkChange = info.canBookmark,
                        bannerUrl = info.bannerUrl,
                        hasStream = info.preRecorded != null || info.onDemand != null || info.liveStream != null,
                        format = ProgramFormat.toProgramFormat(info.format),
                        aggregation = info.aggregation?.fragments?.aggregation
                            ?.let { aggregation ->
                                aggregation.value.asCore_AggregationDateValue
                                    ?.let {
                                        // If the date does not parse, the current time is used in
                                        // its place. An aggregation that is neither a date nor a
                                        // text value leaves aggregation null.
                                        AggregationDateValue(
                                            aggregation.aggregationId,
                                            try { it.date.parseOffsetDateTime() } catch (e: DateTimeParseException) { DateTimeValue.now() }
                                        )
                                    } ?: aggregation.value.asCore_AggregationTextValue
                                    ?.let { AggregationTextValue(aggregation.aggregationId, it.text) }
                            },
                        subNavigation = subNavigation
                )
    }

    /**
     * With a limit of 50 and 50 attendees, remaining is 0, so this is false. With no limit (-1),
     * it is true whenever a change is allowed. A limit of 0 gives false.
     */
    val canBookmark: Boolean
        get() = allowBookmarkChange && (attendeesRemaining > 0 || attendeesLimit < 0)

    // -1 when there is no attendee limit
    val attendeesRemaining: Int
        get() = if (attendeesLimit > 0) attendeesLimit - attendeesCount else -1

}

private object SpeakerNameFormatter : (ProgramBasicInfo.AsCore_PublicPersonInterface) -> CharSequence {

    override fun invoke(speaker: ProgramBasicInfo.AsCore_PublicPersonInterface): CharSequence {
        // A null organization adds nothing, so first name A, last name B and organization C give
        // "A B · C", and without C they give "A B".
        val company = speaker.organization?.let { " \u00b7 ${speaker.organization}" }.orEmpty()
        return "${speaker.firstName} ${speaker.lastName}$company"
    }
}
