/*
 * Checks that toggling an exhibitor's bookmark with no signed-in session fails with
 * DefaultException and emits no value. LocalCore supplies the context, the session manager and the
 * events, and it is closed after each test.
 */
package bravano

import app.error.DefaultException
import app.platform.AppVisibilityTracker
import com.dravono.apps.core.data.LocalCore
import exhibitor.Exhibitor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExhibitorBookmarkToggleTest {

    private val core = LocalCore()

    @After
    fun close() = core.close()

    @Test
    fun `a signed-out user gets the login error, not a silent fallback`() {
        val toggle = ExhibitorBookmarkToggle(AppVisibilityTracker(core.context), core.sessionManager, core.events)
        val exhibitor = Exhibitor("x1", "e1", "Booth Co", null, null, null, null, false, null)

        toggle.toggle(exhibitor).test()
            .assertNoValues()
            .assertError(DefaultException::class.java)
    }
}
