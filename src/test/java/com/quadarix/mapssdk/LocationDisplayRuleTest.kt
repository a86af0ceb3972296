/*
 * Tests which kind of icon a LocationDisplayRule reports after its builder was given a bitmap
 * drawable or a vector drawable. It also tests that a location's tint colour reaches the rule
 * built from that location.
 */
package com.quadarix.mapssdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationDisplayRuleTest {

    @Test
    fun `tells a drawable icon from a vector drawable one`() {
        val drawable = LocationDisplayRule.Builder("stand").setBitmapDrawableIcon(1).build()
        assertTrue(drawable.isIconADrawable)
        assertFalse(drawable.isIconAVectorDrawable)

        val vector = LocationDisplayRule.Builder("stand").setVectorDrawableIcon(1).build()
        assertTrue(vector.isIconAVectorDrawable)
        assertFalse(vector.isIconADrawable)
    }

    @Test
    fun `a location's tint reaches its display rule and leaves the icon's height`() {
        val location = MPLocation.Builder("stand").setVectorDrawableIcon(1).setTint(0xFF2040FF.toInt()).build()
        val rule = LocationDisplayRule("stand", LocationDisplayRule.Builder("stand").build(), DisplayRule(), location)
        assertEquals(0xFF2040FF.toInt(), rule.iconTintColor)
        // A rule built from a builder with no height and a default DisplayRule reports an icon
        // height of 0, whatever tint it was given.
        assertEquals(0, rule.iconHeight)
    }
}
