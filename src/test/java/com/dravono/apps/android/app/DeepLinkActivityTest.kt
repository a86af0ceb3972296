/*
 * Checks that a browsable VIEW intent for a registration link resolves to DeepLinkActivity through
 * the manifest, and that starting that activity opens SignUpActivity and finishes itself.
 */
package com.dravono.apps.android.app

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Test
    fun `a registration link opens the sign-up screen through the deep link screen`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eventapp://registration/login?token=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager tests the manifest's intent filter rather than the
        // activity's code; a null result makes the next assertion fail with a null name.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(DeepLinkActivity::class.java.name, handler?.activityInfo?.name)

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        assertEquals(SignUpActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
