package com.quadarix.mapssdk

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
}
