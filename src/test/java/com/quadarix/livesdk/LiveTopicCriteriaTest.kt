/*
 * Tests how LiveTopicCriteria builds topic strings from its builder and matches LiveTopic values
 * level by level: + stands for exactly one level and # for all remaining ones.
 */
package com.quadarix.livesdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveTopicCriteriaTest {

    @Test
    fun `builder collapses trailing wildcards into one multi-level wildcard`() {
        val criteria = LiveTopicCriteria.getBuilder("ds").setVenueId("v").anyBuilding().anyFloor().setMultiLevelWildcard().build()

        assertEquals("ds/v/#", criteria.topicString())
        assertTrue(criteria.isMultiLevelWildcard)
    }

    @Test
    fun `plus matches one level, hash the rest, other levels must be equal`() {
        val criteria = LiveTopicCriteria("ds/v/+/3/#")

        assertTrue(criteria.matchesCriteria(LiveTopic("ds/v/b1/3/r/l/occupancy")))
        assertFalse(criteria.matchesCriteria(LiveTopic("ds/v/b1/4/r/l/occupancy")))
        // Criteria shorter than the topic and without a # do not match, so a prefix alone is not
        // enough.
        assertFalse(LiveTopicCriteria("ds/v/b1").matchesCriteria(LiveTopic("ds/v/b1/3/r/l/occupancy")))
    }
}
