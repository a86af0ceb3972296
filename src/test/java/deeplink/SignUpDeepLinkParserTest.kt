/*
 * Tests that SignUpDeepLinkParser maps eventapp registration links, with any path after
 * registration and with or without a query, to SignUpActivity, and returns null for a link to
 * another host.
 */
package deeplink

import com.dravono.apps.android.app.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SignUpDeepLinkParserTest {

    private val parser = SignUpDeepLinkParser()

    @Test
    fun `registration links open the sign-up screen, others nothing`() {
        assertEquals(SignUpActivity::class.java, parser.parseUri("eventapp://registration/login?token=1")?.activityClass)
        assertEquals(SignUpActivity::class.java, parser.parseUri("eventapp://registration/signup")?.activityClass)
        assertNull(parser.parseUri("eventapp://events/42"))
    }
}
