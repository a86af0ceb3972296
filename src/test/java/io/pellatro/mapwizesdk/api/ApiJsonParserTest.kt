/*
 * Tests ApiJsonParser on venue and place JSON. It covers translations with a fallback, the default
 * icon, bearing normalisation and the marker location, and checks how a place's own style fields
 * override those of its place type.
 */
package io.pellatro.mapwizesdk.api

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiJsonParserTest {

    @Test
    fun `parses a venue with its translations, marker and default bearing`() {
        val venue = ApiJsonParser.parseVenue(
            """{"_id": "v1", "name": "Hall", "alias": "hall", "defaultLanguage": "en",
                "supportedLanguages": ["en", "fr"], "icon": null, "defaultBearing": -90,
                "marker": {"latitude": 45.5, "longitude": 9.25},
                "translations": [{"_id": "t1", "title": "Hall", "language": "en"},
                                 {"_id": "t2", "title": "Salle", "language": "fr"}]}"""
        )

        assertEquals("v1", venue.id)
        // A null icon is replaced by a default image URL.
        assertEquals("https://cdn.example/sdk/maps.js/images/venue-50.png", venue.icon)
        // A bearing of -90 is brought into the range 0 to 360, giving 270.
        assertEquals(270.0, venue.defaultBearing, 0.0)
        assertEquals(45.5, venue.location.latitude, 0.0)
        assertEquals(9.25, venue.location.longitude, 0.0)
        assertNull(venue.location.floor)
        assertEquals("Salle", venue.getTranslation("fr").title)
        // A language with no translation falls back to the English title Hall, which is the
        // venue's default language.
        assertEquals("Hall", venue.getTranslation("de").title)
    }

    @Test
    fun `lets a place's own style win over its place type's`() {
        val place = ApiJsonParser.parsePlace(
            """{"_id": "p1", "venueId": "v1", "name": "Stand", "alias": "stand",
                "placeType": {"style": {"markerUrl": "type.png", "fillColor": "#00FF00", "strokeColor": "#00FF00"}},
                "style": {"markerUrl": "", "fillColor": "#0000FF"},
                "entrance": {"latitude": 1.5, "longitude": 2.5}}"""
        )

        // The place's empty markerUrl does not count, so the place type's URL is kept. The place's
        // own fillColor wins, and colours come out in lower case.
        assertEquals("type.png", place.markerUrl)
        assertEquals("#0000ff", place.fillColor)
        // The place sets no strokeColor, so the place type's colour is used.
        assertEquals("#00ff00", place.strokeColor)
        assertNull(place.floor)
        assertEquals(1.5, place.entrance.latitude, 0.0)
        assertEquals(2.5, place.entrance.longitude, 0.0)
    }

    /**
     * Place JSON without a venueId makes the parser throw a JSONException.
     */
    @Test(expected = JSONException::class)
    fun `rejects a place without a venue`() {
        ApiJsonParser.parsePlace("""{"_id": "p1", "name": "Stand", "alias": "stand"}""")
    }
}
