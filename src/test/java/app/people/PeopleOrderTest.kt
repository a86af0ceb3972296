/*
 * Checks how PeopleSortType maps the server's list sort to local sort types and back into the
 * server's sort input. It also checks where PeopleListAdapter places a clicked person. A click
 * reports, through ListCallbacks, one combined list of people and the clicked person's index in
 * it.
 */
package app.people

import app.contacts2.Person
import app.contacts2.SimpleEventPerson
import app.people.sort.PeopleSortType
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortFieldEnum
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeopleOrderTest {

    private fun person(id: String) =
        SimpleEventPerson(id, null, "event", id, "Doe", null, null, null, null, false, null)

    @Test
    fun sortTypesFollowTheServerSortAndBuildItsInput() {
        assertEquals(PeopleSortType.LAST_NAME, PeopleSortType.fromCoreType(Core_EventPeopleListViewSort.NAME))
        // RECOMMENDATION has no local counterpart of its own and falls back to DEFAULT.
        assertEquals(PeopleSortType.DEFAULT, PeopleSortType.fromCoreType(Core_EventPeopleListViewSort.RECOMMENDATION))

        // The double-bang makes the test fail at once if LAST_NAME gives no input. LAST_NAME sorts
        // ascending, CREATED_AT descending, and DEFAULT gives null.
        val byName = PeopleSortType.toSortInput(PeopleSortType.LAST_NAME)!!
        assertEquals(Core_EventPeopleSortFieldEnum.LAST_NAME, byName.field_)
        assertEquals(Core_SortOrderEnum.ASC, byName.order.value)
        assertEquals(Core_SortOrderEnum.DESC, PeopleSortType.toSortInput(PeopleSortType.CREATED_AT)!!.order.value)
        assertNull(PeopleSortType.toSortInput(PeopleSortType.DEFAULT))
    }

    @Test
    fun aClickedPersonIsPlacedAfterTheRecommendedAndOnlineStrips() {
        val positioned = mutableListOf<Pair<List<String>, Int>>()
        val adapter = PeopleListAdapter(object : PeopleListAdapter.ListCallbacks {
            override fun onPersonPositioned(person: Person, timeslot: List<Person>, position: Int) {
                positioned += timeslot.map { it.id } to position
            }
        })
        val listed = person("c")
        // Items are given as the online strip (b), the listed person (c), then the recommended
        // strip (a). The reported list is a, b, c: recommended first, then online, then the listed
        // person, whatever order setItems received. c's index of 2 follows the two strip people.
        adapter.setItems(listOf(
            PeopleHorizontalList(listOf(person("b")), null, PeopleType.ONLINE, 1),
            listed,
            PeopleHorizontalList(listOf(person("a")), null, PeopleType.RECOMMENDED, 1)
        ))

        adapter.onPersonClick(listed)

        // Exactly one callback must fire for the click, or the list comparison fails.
        assertEquals(listOf(listOf("a", "b", "c") to 2), positioned)
    }
}
