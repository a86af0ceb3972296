/*
 * Runs EditProfileActivity against the local core and checks that edits are saved, through
 * UpdateUserMutation for the profile and through UpdateEventPersonMutation for an event's custom
 * field. setUp gives every test an UpdateUserMutation reply, and the custom-field test puts its
 * own reply in front of it. Typing goes through type(), which sets the text and then moves the
 * main looper past the save delay. The tests then wait for the request or for the status text.
 */
package com.dravono.apps.feature.people

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dravono.apps.android.ScreenRule
import com.dravono.apps.android.ScreenTestApp
import com.dravono.apps.android.awaitUntil
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.edit.EditableCustomFields
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.edit.EventContext
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment
import com.dravono.apps.screens.ScreenTests
import app.customfield.FieldItem
import app.customfield.TextCustomField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class EditProfileActivityTest {

    @get:Rule
    val screen = ScreenRule()
    private val core get() = screen.core
    private val app get() = screen.app
    /**
     * Ann is already three letters or longer, so the whole profile is valid until a test shortens
     * a name.
     */
    private val profile = EditableProfile("Ann", "Lee", "ann@example.org", null, "CTO", "Acme", null, null,
        null, null, null, null, null)

    @Before
    fun setUp() {
        core.answers = listOf("UpdateUserMutation" to """{"data":{"self":{"__typename":"Core_SelfUser","id":"u1"}}}""")
    }

    @Test
    fun `a custom field of the event is saved to my person in the event`() {
        // Prepended so the event-person reply is added while setUp's UpdateUserMutation reply is
        // kept.
        core.answers = listOf("UpdateEventPersonMutation" to """{"data":{"Core_updateEventPerson":{"__typename":
            "Core_UpdateEventPersonPayload","errors":[]}}}""") + core.answers
        // One text field, "Interests", under the section opened below, belonging to event person
        // p-me of event e1.
        val fields = EditableCustomFields(EventContext("e1", "Expo", "p-me"),
            hashMapOf<String?, List<FieldItem>>("About the expo" to listOf(TextCustomField("f-1", "Interests", true, "", "What interests you", 40))))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java,
            EditProfileActivity.createIntentForSection(app, profile.copy(customFields = fields), "About the expo")).setup().get()

        // The label reads "0/40" for the empty field against the 40 passed to TextCustomField,
        // which shows the section's field is on screen before typing.
        awaitUntil { activity.findViewById<TextView>(R.id.limit_label)?.text == "0/40" }
        activity.type(R.id.edit_text, "Water")
        awaitUntil { core.requests.any { it.contains("UpdateEventPersonMutation") } }
        val update = core.requests.single { it.contains("UpdateEventPersonMutation") }
        // The person id comes from the EventContext, not from the user, and the typed value
        // travels with it.
        assertTrue(update, update.contains("\"eventPersonId\":\"p-me\"") && update.contains("Water"))
    }

    private fun openMainInformation() =
        Robolectric.buildActivity(EditProfileActivity::class.java, EditProfileActivity.createIntent(app, profile, 0))
            .setup().get()

    private fun EditProfileActivity.type(field: Int, text: String) {
        // Sets the text directly, as one edit, with no key events.
        requireViewById<EditText>(field).setText(text)
        // the fields save once typing has paused for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun `an edited job title is saved to the profile, and the first page's button goes on to the next`() {
        val activity = openMainInformation()

        activity.type(R.id.viewIdS0, "Head of sales")
        awaitUntil { activity.requireViewById<TextView>(R.id.statusText).text == activity.getString(R.string.edit_profile_updated) }

        // single() fails on zero or on several matches, so exactly one update was sent for the one
        // edit.
        val update = core.requests.single { it.contains("UpdateUserMutation") }
        assertTrue(update.contains("\"jobTitle\":\"Head of sales\""))
        // The unchanged first name is sent as well, so the update carries the profile and not only
        // the edited field.
        assertTrue(update.contains("\"firstName\":\"Ann\""))

        val firstPage = activity.supportFragmentManager.fragments.filterIsInstance<EditGeneralInfoFragment>().single().requireView()
        // The first page's "About me" button is found among its clickable views by its text.
        ScreenTests.clickables(firstPage).single { (it as? TextView)?.text == activity.getString(R.string.about_me) }.performClick()
        // Page index 1 is the second page of the pager.
        assertEquals(1, activity.requireViewById<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun `a field edited while the earlier save finishes is saved too`() {
        val activity = openMainInformation()

        activity.type(R.id.viewIdS0, "Head of sales")
        // Typed with no pause, while the first save is still running.
        activity.requireViewById<EditText>(R.id.viewIdLu0).setText("Alice")
        awaitUntil { activity.requireViewById<TextView>(R.id.statusText).text == activity.getString(R.string.edit_profile_updated) }
        // A further pause past the delay lets the second edit's own save fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        // A later request carries the new first name, so the second edit is not lost behind the
        // first.
        awaitUntil { core.requests.any { it.contains("\"firstName\":\"Alice\"") } }
    }

    @Test
    fun `a name shorter than three letters is not saved until it is valid`() {
        val activity = openMainInformation()

        // Two letters is below the three-letter minimum, so no save should go out.
        activity.type(R.id.viewIdLu0, "Al")
        // Gives any request time to be sent before the count below is taken.
        Thread.sleep(300)
        assertEquals(0, core.requests.count { it.contains("UpdateUserMutation") })

        // Once the name is valid, exactly one update goes out, and it carries the full name.
        activity.type(R.id.viewIdLu0, "Alice")
        awaitUntil { core.requests.any { it.contains("UpdateUserMutation") } }
        assertTrue(core.requests.single { it.contains("UpdateUserMutation") }.contains("\"firstName\":\"Alice\""))
    }
}
