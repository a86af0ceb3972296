/*
 * Converts one PeopleListQuery result into the PeopleListContent shown by the people list screen.
 * It takes the event title, attendee visibility and sort from the query, and the paged people list
 * with its filters and page info. It also builds two optional horizontal rows, for recommended and
 * online people. The context is used only to resolve the rows' secondary action texts.
 */
package com.dravono.apps.feature.people.list

import android.content.Context
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.feature.people.R
import app.datetime.toEventPersonItem
import app.people.PeopleHorizontalList
import app.people.PeopleType
import app.people.sort.PeopleSortType

class PeopleListMapper(
    val context: Context
) {

    fun toContent(data: PeopleListQuery.Data): PeopleListContent {
        val title = data.eventConfig.title
        val visibleAsAttendee = data.eventConfig.isVisibleAsAttendee
        val sortingType = PeopleSortType.fromCoreType(data.view.eventPeopleListSort)

        val peopleList = data.view.eventPeople

        // mapNotNull drops any node whose conversion yields null, so people can be shorter than
        // the page's nodes.
        val people = peopleList.nodes.mapNotNull { it.fragments.basicEventPersonInfo.toEventPersonItem() }
        // This stays null when the view returns no filters.
        val filters = data.view.filters?.map { it.fragments.eventFilter }
        val pageInfo = peopleList.pageInfo.fragments.pageInfoBis
        // This is the server-side total, not people.size, so it can exceed the number of items
        // loaded so far.
        val totalCount = peopleList.totalCount

        val recommendedPeopleData = data.view.recommendedPeople

        // The recommended row exists only when both recommendedPeople and its nodes are non-null.
        // An empty nodes list still produces a row, with no people. A missing totalCount becomes
        // 0.
        val recommendedPeople = recommendedPeopleData?.nodes?.let { recommendedPeople ->
            PeopleHorizontalList(
                people = recommendedPeople.map { it.fragments.basicEventPersonInfo.toEventPersonItem() },
                secondaryActionText = context.getString(R.string.people_recommended),
                peopleType = PeopleType.RECOMMENDED,
                totalCount = data.view.recommendedPeople?.totalCount ?: 0
            )
        }
        // the online people row is only shown when more than 5 people are online
        val onlinePeople = data.view.onlinePeople.takeIf { it.totalCount > 5 }?.let {
            // For example, a totalCount of 5 leaves onlinePeople null, while 6 builds the row. The
            // count shown comes from totalCount, not from the number of nodes returned.
            PeopleHorizontalList(
                people = it.nodes.map { it.fragments.basicEventPersonInfo.toEventPersonItem() },
                secondaryActionText = context.getString(R.string.people_online),
                peopleType = PeopleType.ONLINE,

                totalCount = data.view.onlinePeople.totalCount
            )
        }

        return PeopleListContent(
            people = people,
            recommendedPeople = recommendedPeople,
            onlinePeople = onlinePeople,
            filters = filters,
            title = title,
            visibleAsAttendee = visibleAsAttendee,
            sortingType = sortingType,
            pageInfo = pageInfo,
            totalCount =totalCount
        )
    }

}
