package com.dravono.apps.feature.people.list

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import app.people.PeopleHorizontalList
import app.people.PeopleItem
import app.people.sort.PeopleSortType

/**
 * Content of people list screen
 *
 * @property people list of people items
 * @property recommendedPeople recommended people
 * @property onlinePeople online people
 * @property filters filters for the view
 * @property title title from the event configuration
 * @property visibleAsAttendee whether the user is visible as attendee
 * @property sortingType current sorting type
 * @property pageInfo page info
 * @property totalCount total number of people
 */
class PeopleListContent(
    val people: List<PeopleItem>,
    val recommendedPeople: PeopleHorizontalList?,
    val onlinePeople: PeopleHorizontalList?,
    val filters: List<EventFilter>?,
    val title: String?,
    val visibleAsAttendee: Boolean,
    val sortingType: PeopleSortType,
    val pageInfo: PageInfoBis?,
    val totalCount: Int
)
