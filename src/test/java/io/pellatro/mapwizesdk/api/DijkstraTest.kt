/*
 * Tests Dijkstra over a graph of three connected vertices and one isolated vertex. The field
 * initialiser computes paths from a once. The tests check that the cheaper route is taken, the
 * remaining cost on each step, the choice among several targets, and a null path to an unreached
 * vertex.
 */
package io.pellatro.mapwizesdk.api

import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DijkstraTest {

    private fun vertex(id: String) = OlVertex(id, null, LatLng(0.0, 0.0), 0.0, true)

    private val a = vertex("a")
    private val b = vertex("b")
    private val c = vertex("c")
    private val lonely = vertex("lonely")

    private val dijkstra = Dijkstra(
        Graph(
            mutableListOf(a, b, c, lonely),
            mutableListOf(
                PathEdge(a, b, 1.0, 1.0, 1.0),
                PathEdge(b, c, 2.0, 2.0, 1.0),
                PathEdge(a, c, 5.0, 5.0, 1.0)
            )
        )
    ).apply { computeFrom(a) }

    @Test
    fun `takes the cheaper route and gives each step its remaining cost`() {
        val path = dijkstra.buildPath(c)

        assertEquals(listOf("a", "b", "c"), path.map { it.id })
        // a→b→c costs 1 + 2 = 3, against 5 for a→c directly. Each vertex's distance is the cost
        // still to go to c: 3, 2 and 0.
        assertEquals(listOf(3.0, 2.0, 0.0), path.map { it.distance })
    }

    @Test
    fun `goes to the closest of several ends`() {
        // b, at cost 1, is closer than c, at cost 3, so the path ends at b.
        assertEquals(listOf("a", "b"), dijkstra.pathFromClosest(listOf(c, b)).map { it.id })
    }

    @Test
    fun `finds no path to an unreached vertex`() {
        assertNull(dijkstra.buildPath(lonely))
    }
}
