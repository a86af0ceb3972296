/*
 * Tests MercatorProjection's mapping of coordinates onto a unit square. It also tests
 * LatLngProjection.nearestPointOnSegment, which drops a point onto a segment, clamps it to the
 * nearer end, and returns the start object itself for a segment of no length.
 */
package com.quadarix.mapssdk

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LatLngProjectionTest {

    @Test
    fun `projects longitude linearly and latitude northward up`() {
        val east = MercatorProjection().project(LatLng(0.0, 90.0))
        // Longitude 90 maps to x = (90 + 180) / 360 = 0.75, and latitude 0 sits in the middle at y
        // = 0.5.
        assertEquals(0.75, east.x, 1e-9)
        assertEquals(0.5, east.y, 1e-9)

        // y grows southward, so a northern latitude gives a y below 0.5.
        assertTrue(MercatorProjection().project(LatLng(55.0, 0.0)).y < 0.5)
    }

    @Test
    fun `drops a point beside a segment onto it`() {
        val nearest = LatLngProjection.nearestPointOnSegment(LatLng(1.0, 5.0), LatLng(0.0, 0.0), LatLng(0.0, 10.0))

        assertEquals(0.0, nearest.latitude, 1e-9)
        assertEquals(5.0, nearest.longitude, 1e-9)
    }

    @Test
    fun `clamps to the nearer end beyond the segment`() {
        val nearest = LatLngProjection.nearestPointOnSegment(LatLng(10.0, 15.0), LatLng(10.0, 0.0), LatLng(10.0, 10.0))

        assertEquals(10.0, nearest.latitude, 1e-9)
        assertEquals(10.0, nearest.longitude, 1e-9)
    }

    @Test
    fun `returns the start of a segment of no length`() {
        val start = LatLng(3.0, 4.0)

        assertSame(start, LatLngProjection.nearestPointOnSegment(LatLng(5.0, 5.0), start, LatLng(3.0, 4.0)))
    }
}
