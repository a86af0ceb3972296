package com.quadarix.mapssdk

import com.google.gson.Gson
import com.quadarix.mapssdk.errors.MIError
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RouteGraphRoutingTest {

    // A square on floor 0: A(0,0) B(0,1e-4) C(1e-4,1e-4) D(1e-4,0). Via D costs 60 m, via B 20 m,
    // and the edges through D come first in the data.
    private val graphJson = """
        [{"graphId": "venue1",
          "nodeData": [[0, 0, 0], [0, 1000, 0], [1000, 1000, 0], [1000, 0, 0]],
          "edgeData": [[[0, 3], [30000, 0, 0]], [[3, 2], [30000, 0, 0]],
                       [[0, 1], [10000, 0, 0]], [[1, 2], [10000, 0, 0]]],
          "nodeMapping": {"properties": [], "values": []},
          "edgeMapping": {"properties": ["distance", "highway", "context"], "values": [[], ["footway"], [""]]}}]
    """

    @After
    fun allowDownloads() {
        MPConnectivityUtils.setAllowedToDownload(true)
    }

    @Test
    fun `offline route takes the shortest path through the graph`() {
        MPConnectivityUtils.setAllowedToDownload(false)
        // the SDK's instance, as the app has it when it asks for a route (the route's floors are read from it)
        QuadaRix.getInstance()
        val graphs = Gson().fromJson(graphJson, Array<RouteGraph>::class.java)
        val provider = LocalRoutingProvider(null, "en")
        provider.setGraph(GraphCollection(graphs))
        val result = CompletableFuture<Pair<Route?, MIError?>>()
        provider.setOnRouteResultListener { route, error -> result.complete(route to error) }

        provider.query(Point(0.0, 0.00001, 0.0), Point(0.00009, 0.0001, 0.0), "venue1")

        val (route, error) = result.get(10, TimeUnit.SECONDS)
        assertNull(error)
        val path = route!!.legs.flatMap { it.steps }.flatMap { it.geometry }.map { it.latLng }
        assertTrue(path.any { near(it.latitude, 0.0) && near(it.longitude, 0.0001) })
        assertFalse(path.any { near(it.latitude, 0.0001) && near(it.longitude, 0.0) })
    }

    private fun near(a: Double, b: Double) = Math.abs(a - b) < 1e-9
}
