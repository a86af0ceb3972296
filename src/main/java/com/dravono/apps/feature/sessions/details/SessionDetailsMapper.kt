/*
 * Turns a loaded session query result and a page of attendees into the ordered list of sections
 * for the session detail screen. buildItems is the only public entry point. It calls one private
 * builder per section, and each builder reads its own slice of the query data and returns null
 * when it has nothing to show, so those sections drop out. Custom fields are split in two: fields
 * with no section name go into the description card, and fields with a section name get one card
 * per section. The current time for the evaluation check comes from dateProvider, and colours come
 * from coloringManager.
 */
package com.dravono.apps.feature.sessions.details

import aggregation.AggregationTextValue
import android.content.Context
import theme.ColoringManager
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_RedirectUrlOpenAsEnum
import com.dravono.apps.core.ui.adapter.vh.document.Document
import com.dravono.apps.core.ui.adapter.vh.document.DocumentType
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsSection
import common.R
import app.customfield.CustomFieldsSection
import app.customfield.FieldItem
import app.dateformat.LocalizedDateFormats
import event.ProgramQueryData
import exhibitor.Exhibitor
import bravano.ExhibitorListSection
import app.datetime.parseColorOrDefault
import app.datetime.toEventPersonItem
import api.graphql.parseOffsetDateTime
import app.pagination.CursorPaginatedListResponse
import app.people.PeopleCard
import app.people.Header as PeopleHeader
import app.people.PeopleItem
import app.program.HeaderItem
import app.program.ProgramItem
import app.program.Program
import app.program.ProgramCard
import app.home.items.RedirectView
import util.ProtoDefaults
import util.nullIfBlank
import util.nullIfEmptyCollection

class SessionDetailsMapper(
    private val context: Context,
    private val dateProvider: ProtoDefaults,
    private val coloringManager: ColoringManager,
    private val summaryGenerator: SessionSummaryMapper,
    private val videoStreamGenerator: VideoStreamFactory,
) {

    private fun buildSections(data: ProgramQuery.Data): Array<SessionSection> {
        // Fields with no section name land under the null key. They are skipped here and picked up
        // by buildDescription instead. groupBy keeps the order in which each key first appears, so
        // section cards follow the order of their first field.
        val groups = data.program.fields.groupBy { it.fragments.fieldUnion.fragments.fieldInterface?.section?.name }
        val sections = groups.mapNotNull { (key, value) ->
            if (key != null) {
                val dateFormat = LocalizedDateFormats.getBestFormatter(context, "EEEE dd MMMM")
                // createItem may return null for a field, and such fields are dropped. If every
                // field in a group drops, that section yields no card.
                val fields = value.map { it.fragments.fieldUnion }.mapNotNull { FieldItem.createItem(it, dateFormat) }
                if (fields.isNotEmpty()) {
                    SessionSection(CustomFieldsSection(key, fields))
                } else {
                    null
                }
            } else {
                null
            }
        }

        // Returned as an array so buildItems can spread it with the spread operator into its
        // argument list.
        return sections.toTypedArray()
    }

    private fun buildDocuments(data: ProgramQuery.Data): DocumentsSectionWrapper? {
        // Null entries and entries without the document fragment are skipped before mapping.
        val documents = data.program.documents
            .mapNotNull { it?.fragments?.document }
            .map {
                Document(
                    id = it.id,
                    name = it.name,
                    url = it.url,
                    description = it.description,
                    type = DocumentType.toDocumentType(it.type)
                )
            }
            .nullIfEmptyCollection()

        return if (documents != null) {
            // All documents go into the card at once, so totalCount equals the list size and
            // hasMore is always false.
            DocumentsSectionWrapper(
                DocumentsSection(
                    documents = documents,
                    totalCount = documents.size,
                    hasMore = false
                )
            )
        } else {
            null
        }
    }

    private fun buildViews(data: ProgramQueryData): ViewsItem? {
        val views = ArrayList<RedirectView>()
        for (item in data.program.program.contents.views) {
            // Entries that are not redirect event views, or that lack the event view fragment, are
            // skipped.
            val redirect = item.fragments.redirectEventView ?: continue
            val eventView = redirect.fragments?.eventView ?: continue
            // Falls back to the theme's primary colour in two cases: when the colour string is
            // present but does not parse, and when it is null. The result is then passed through
            // adjustForTheme.
            val color = eventView.color?.parseColorOrDefault(coloringManager.getColoring().primaryColor)
                ?: coloringManager.getColoring().primaryColor
            // A null redirectUrl triggers continue inside the constructor call, so the view is
            // skipped after its colour has already been computed. displayToolbar is true only for
            // NEW_TAB.
            views += RedirectView(
                viewId = eventView.id,
                name = eventView.name ?: "",
                color = coloringManager.adjustForTheme(color),
                iconUrl = eventView.iconUrl,
                redirectUrl = redirect.redirectUrl ?: continue,
                displayToolbar = redirect.redirectUrlOpenAs == Core_RedirectUrlOpenAsEnum.NEW_TAB
            )
        }

        return if (views.isNotEmpty()) ViewsItem(views) else null
    }

    private fun buildBravano(data: ProgramQuery.Data): BravanoItem? {
        // Null exhibitors are dropped before mapping, so the count passed on covers only non-null
        // entries.
        val bravano = data.program.exhibitorList
            .filterNotNull()
            .map { Exhibitor.fromBasicInfo(it.fragments.basicExhibitorInfo) }

        // Ten bravano at most go into the list, while the full count is passed separately for
        // the total.
        return bravano.nullIfEmptyCollection()
            ?.let { BravanoItem(ExhibitorListSection(null, it.take(10), it.size)) }
    }

    private fun buildDescription(data: ProgramQuery.Data): InfoSection? {
        // This filter is the complement of the grouping in buildSections. Every field lands either
        // here or in a named section, never in both.
        val fieldsWithoutSection = data.program.fields.filter {
            it.fragments.fieldUnion.fragments.fieldInterface?.section?.name == null
        }

        val fields = ArrayList<FieldItem>()
        val dateFormat = LocalizedDateFormats.getBestFormatter(context, "EEEE dd MMMM")
        for (item in fieldsWithoutSection) {
            val field = item.fragments.fieldUnion
            val fieldItem = FieldItem.createItem(field, dateFormat)
            if (fieldItem != null) {
                fields += fieldItem
            }
        }

        val description = data.program.htmlDescription
        // The card is omitted only when the HTML description is null or empty and no field item
        // survives. For example, an empty description with one field still yields a card, with the
        // description passed through nullIfBlank.
        return if (description.isNullOrEmpty().and(fields.isEmpty()).not()) {
            InfoSection(description.nullIfBlank(), fields)
        } else {
            null
        }
    }

    private fun buildPlannings(data: ProgramQuery.Data): PlanningsItem? {
        val plannings = data.program.linkedPlannings
            .map { Program.fromBasicInfo(it.fragments.programBasicInfo) }
            .nullIfEmptyCollection()
            ?: return null
        // At most ten linked plannings are shown. With 13 plannings, ten are grouped and
        // displayed, totalCount is 13, and hasMore is true.
        val visibleItems = when {
            plannings.count() <= 10 -> plannings
            else -> plannings.subList(0, 10)
        }
        val items = ArrayList<ProgramItem>()
        // Plannings whose aggregation is not a text value fall into the null group. Groups keep
        // the order of their first member.
        val groups = visibleItems.groupBy { ((it as? Program)?.aggregation as? AggregationTextValue)?.text }
        val hasMultipleGroups = groups.size > 1

        for (group in groups) {
            val aggregation = group.key
            // Each named group gets its own header. The null group gets the "others" header only
            // when other groups exist. For example, groups "Day 1" and null give [Day 1 header,
            // items, Others header, items], while a lone null group gives just the items with no
            // header.
            if (aggregation != null) {
                items += HeaderItem(aggregation)
            } else if (hasMultipleGroups) {
                items += HeaderItem(context.getString(R.string.common_others))
            }
            items += group.value
        }

        val hasMore = plannings.size > 10

        return PlanningsItem(
            ProgramCard(
                header = null,
                program = items,
                totalCount = plannings.size,
                hasMore = hasMore
            )
        )
    }

    private fun buildEvaluation(data: ProgramQuery.Data): RatingSection? {
        val date = data.program.beginsAt.parseOffsetDateTime()
        // No evaluation is offered unless the time from defaultInstanceT() is strictly after the
        // session's start. Sessions that have not begun, or begin exactly now, get no rating
        // section.
        if (dateProvider.defaultInstanceT().isAfter(date).not()) {
            return null
        }

        val isBookmarked = data.program.isBookmarked
        val note = data.program.evaluation?.grade
        val comment = data.program.evaluation?.comment

        // The section appears for bookmarked sessions even without a grade, in which case rating
        // is null. A grade alone is also enough to show it.
        return if (isBookmarked || note != null) {
            RatingSection(
                rating = note?.toFloat(),
                comment = comment
            )
        } else {
            null
        }
    }

    private fun buildSimilarPlannings(data: ProgramQuery.Data): PlanningsItem? {
        // Unlike linked plannings, similar plannings are not capped, so hasMore is false and
        // totalCount is the list size.
        val plannings = data.program.similarPlannings
            .map { Program.fromBasicInfo(it.fragments.programBasicInfo) }
            .nullIfEmptyCollection()
            ?: return null
        return PlanningsItem(
            ProgramCard(
                header = R.string.session_similar_sessions,
                program = plannings,
                totalCount = plannings.size,
                hasMore = false
            )
        )
    }

    private fun buildSpeakers(data: ProgramQuery.Data): PeopleSectionWrapper? {
        val speakers = data.speakers.nodes.map { it.fragments.basicEventPersonInfo.toEventPersonItem() }

        // Speakers are grouped by type, and each group is prefixed by a header. A null type uses
        // the generic speakers title. For example, two "Host" speakers and one untyped speaker
        // give [Host header, a, b, Speakers header, c].
        val groups = speakers.groupBy { it.type }
        val flattenList = groups.map { group ->
            val list = ArrayList<PeopleItem>()
            val title = group.key ?: context.getString(R.string.common_speakers)
            list += PeopleHeader(title)
            list += group.value
            list
        }
            .flatten()
            .nullIfEmptyCollection() ?: return null
        // totalCount is taken from the server's total rather than the size of the flattened list,
        // which also contains headers.
        return PeopleSectionWrapper(
            PeopleCard(
                title = null,
                members = flattenList,
                totalCount = data.speakers.totalCount,
                identifier = "speakers"
            )
        )
    }

    private fun buildAttendees(attendees: CursorPaginatedListResponse<BasicEventPersonInfo>): PeopleSectionWrapper? {
        // Both a non-empty page and a non-zero total are required before the attendees card is
        // shown.
        return if (attendees.results.isNotEmpty() && attendees.totalCount != 0) {
            val items = attendees.results.map { it.toEventPersonItem() }

            PeopleSectionWrapper(
                PeopleCard(
                    title = R.string.session_attendees,
                    members = items,
                    totalCount = attendees.totalCount,
                    identifier = "attendees"
                )
            )
        } else {
            null
        }
    }

    private fun buildVideo(data: ProgramQueryData): VideoSection? {
        // Without a stream from the factory there is no video section, and the banner URL is used
        // only alongside a stream.
        val stream = videoStreamGenerator.createVideoStream(data = data) ?: return null
        return VideoSection(stream, data.program.program.bannerUrl)
    }

    fun buildItems(data: ProgramQueryData): List<VideoSectionBase> {
        // Splits the query data into the program result and the attendee page.
        val (programData, attendees) = data
        // The argument order is the on-screen order. Null sections are dropped, and the
        // custom-field section cards are spread between the description and the exhibitors.
        return listOfNotNull(
            buildVideo(data),
            summaryGenerator.toSummary(data),
            buildEvaluation(programData),
            buildViews(data),
            buildDescription(programData),
            *buildSections(programData),
            buildBravano(programData),
            buildPlannings(programData),
            buildSpeakers(programData),
            buildDocuments(programData),
            buildAttendees(attendees),
            buildSimilarPlannings(programData),
        )
    }
}
