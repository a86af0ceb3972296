/*
 * Tests DirectionCalculator.getDirection over a LocalDatabase opened from a graph file named v1,
 * the venue id of every point. The graph has three nodes a, b and c along one line of latitude,
 * joined a–b and b–c by walk edges of duration 10. The tests route against the direction the edges
 * are stored in, from points with no floor, to a place list whose first place has no location, and
 * with a mode the graph has no durations for.
 */
package io.pellatro.mapwizesdk.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DirectionCalculatorTest {

    private val database = LocalDatabase()

    private fun node(id: String, lon: Double) = """{"v": "$id", "value": {"lat": 45.0, "lon": $lon, "floor": 0}}"""

    private fun edge(v: String, w: String, walk: Int) =
        """{"v": "$v", "w": "$w", "value": {"penalty": 0, "durationsPerMode": {"walk": $walk}, "modes": [{"_id": "walk", "averageSpeed": 1}]}}"""

    @Before
    fun storeGraph() {
        val context = RuntimeEnvironment.getApplication()
        // The graph file is written before database.open is called. Mode 0 is
        // Context.MODE_PRIVATE, which replaces any earlier file of that name.
        context.openFileOutput("v1", 0).use {
            it.write("""{"data": {"nodes": [${node("a", 9.0)}, ${node("b", 9.001)}, ${node("c", 9.002)}],
                "edges": [${edge("a", "b", 10)}, ${edge("b", "c", 10)}]}}""".toByteArray())
        }
        database.open(context)
    }

    private fun point(lon: Double) = HasLocation {
        DirectionPointWrapper.DirectionPointWrapperBuilder()
            .setLatitude(45.0).setLongitude(lon).setFloor(0.0).setVenueId("v1").build()
    }

    @Test
    fun `walks the graph both ways and times the route by its edges`() {
        val direction = DirectionCalculator.getDirection(database, point(9.002), point(9.0), DirectionMode("walk", "Walk", 1.0, "WALK"))

        // Two edges of 10 give a travel time of 20. The edges are stored as a→b and b→c, yet the
        // route runs from c to a.
        assertEquals(20.0, direction.traveltime, 1e-9)
        assertEquals(1, direction.routes.size)
        // Each end's longitude appears twice, with b's 9.001 in between.
        assertEquals(listOf(9.002, 9.002, 9.001, 9.0, 9.0), direction.routes[0].path.map { it.longitude })
    }

    @Test
    fun `routes between points given without a floor`() {
        fun noFloor(lon: Double) = HasLocation {
            DirectionPointWrapper.DirectionPointWrapperBuilder().setLatitude(45.0).setLongitude(lon).setVenueId("v1").build()
        }
        val direction = DirectionCalculator.getDirection(database, noFloor(9.002), noFloor(9.0), DirectionMode("walk", "Walk", 1.0, "WALK"))

        assertEquals(1, direction.routes.size)
        // Points given without a floor still get a route on floor 0, the floor of every node.
        assertEquals(0.0, direction.routes[0].floor!!, 0.0)
    }

    @Test
    fun `routes to a place of a list past one of its places that has no location`() {
        PellatroDatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.apply {
            // desk gets no entrance, and stand gets an entrance at longitude 9.002, the position
            // of node c.
            for ((id, at) in listOf("desk" to "", "stand" to ""","entrance": {"latitude": 45.0, "longitude": 9.002}"""))
                execSQL("insert into places (placeId, universeId, object) values (?, 'u', ?)",
                    arrayOf(id, """{"_id": "$id", "venueId": "v1", "name": "$id", "alias": "$id", "floor": 0$at}"""))
            // The list names desk before stand, so the place without a location comes first.
            execSQL("insert into placelists (placelistId, object) values ('l1', ?)", arrayOf("""{"_id": "l1", "name": "l",
                "alias": "l", "venueId": "v1", "translations": [], "placeIds": ["desk", "stand"], "isSearchable": true}"""))
        }
        val list = HasLocation { DirectionPointWrapper.DirectionPointWrapperBuilder().setPlaceListId("l1").build() }
        val direction = DirectionCalculator.getDirection(database, point(9.0), list, DirectionMode("walk", "Walk", 1.0, "WALK"))

        // The route ends at stand's entrance, past desk, which has no location.
        assertEquals(9.002, direction.routes.last().path.last().longitude, 1e-9)
    }

    @Test
    fun `finds no direction for a mode the graph has no edges for`() {
        // The edges carry only walk durations, so a car mode gives null.
        assertNull(DirectionCalculator.getDirection(database, point(9.0), point(9.002), DirectionMode("car", "Car", 10.0, "CAR")))
    }
}
