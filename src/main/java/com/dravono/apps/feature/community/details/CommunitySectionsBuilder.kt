/*
 * Assembles the ordered section list for a community screen from one query result, using the first
 * community node. The summary and the four event groups come from their generators, and the
 * banner, header and notice come from CommunitySections. Nulls stay in the list for the caller to
 * filter out. As a side effect, it asks the repository to fetch the lead event.
 */
package com.dravono.apps.feature.community.details

import app.community.items.SectionItem
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.core.data.EventsRepository

class CommunitySectionsBuilder(
    private val eventsRepository: EventsRepository,
    private val communitySummaryGenerator: CommunitySummaryGenerator,
    private val joinEventGenerator: CommunitySections,
    private val communityEventsGenerator: CommunityEventsGenerator
) {

    fun buildSections(data: CommunityQuery.Data): List<SectionItem?> {
        val community = data.core_communities.nodes.first().fragments.community
        
        // Generate basic sections
        val summarySection = communitySummaryGenerator.generate(community)
        
        // Generate event sections
        val upcomingSection = communityEventsGenerator.upcomingGroup(community.upcoming)
        val ongoingSection = communityEventsGenerator.ongoingGroup(community.ongoing)
        val pastSection = communityEventsGenerator.pastGroup(community.past)
        val suggestedSection = communityEventsGenerator.suggestedGroup(community.suggestedEvents)

        // The groups that have events, in this order, are what createEmptyState receives.
        val eventSections = listOfNotNull(ongoingSection, upcomingSection, suggestedSection, pastSection)
        
        // Generate additional sections
        val bannerSection = joinEventGenerator.createEmptyState(eventSections)
        // The header depends only on the upcoming and ongoing groups, and either of them may be
        // null.
        val stateSection = joinEventGenerator.createHeaderSection(upcomingSection, ongoingSection)
        val noticeSection = joinEventGenerator.createNoticeSection()

        // First ongoing event, else first upcoming event
        val firstEventId = ongoingSection?.events?.firstOrNull()?.id
            ?: upcomingSection?.events?.firstOrNull()?.id

        // Example: with no ongoing events but some upcoming ones, the first upcoming id is
        // fetched; with neither, nothing is fetched.
        firstEventId?.let {
            eventsRepository.fetchEventIfNeeded(it)
        }

        return listOf(
            summarySection,
            bannerSection,
            ongoingSection,
            upcomingSection,
            suggestedSection,
            pastSection,
            stateSection,
            noticeSection
        )
    }
}
