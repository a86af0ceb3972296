/*
 * Runs the card-scan view model end to end against a local core whose network replies are
 * scripted. A temporary image is loaded, and the scripted upload-URL, upload and text-reading
 * answers fill the view model's person. The test checks which phone numbers were kept. Submitting
 * that person then sends a contact mutation. Its scripted answer is a validation error, which the
 * test checks as the state's error code and message.
 */
package com.dravono.apps.feature.scan.card.edit

import android.net.Uri
import api.MultipartUploader
import app.contacts2.OCRContact
import app.errors.ErrorMessageMapper
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocalCore
import com.dravono.apps.core.data.ScanRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ProtoDefaults
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CardTextTest {

    /**
     * The core belongs to this test instance, and its answers, requests and waitFor both drive and
     * observe the repository's calls.
     */
    private val core = LocalCore()
    /**
     * Built from the core's own parts, so the uploads and mutations go through the core's scripted
     * client.
     */
    private val contacts = ContactRepository(core.db, core.sessionManager, core.preferences, core.client, core.events,
        ProtoDefaults(), ScanRepository(core.db, core.preferences, core.context),
        MultipartUploader(core.config, core.gson, core.noLogging), core.schedulers)

    @After
    fun tearDown() = core.close()

    /**
     * The number appears only in formattedNumber, with number null; phone("MOBILE", "+33 6")
     * yields a MOBILE entry formatted "+33 6".
     */
    private fun phone(type: String, number: String) =
        """{"__typename":"Core_PhoneNumber","type":"$type","number":null,"formattedNumber":"$number","countryCode":33}"""

    @Test
    fun `a card's text read by the service fills the contact, first number of each kind, and saving sends it with the card`() {
        // The bytes only have to exist for the upload to read.
        val card = File.createTempFile("card", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // The upload URL points back at the core's base URL, so the form upload carrying the field
        // "cards/1" gets "{}". The text answer holds one landline and two mobiles.
        core.answers = listOf(
            "CreateUploadUrlMutation" to """{"data":{"Core_createUploadUrl":{"__typename":"Core_UploadUrl",
                "url":"${core.config.apiBaseUrl}/graphql","fileUrl":"https://files.test/card.jpg",
                "fields":[{"__typename":"Core_UploadField","name":"Key","value":"cards/1"}]}}}""",
            "cards/1" to "{}",
            "CreateOCRContact" to """{"data":{"contact":{"__typename":"Core_OCRContact","firstName":"Ann","lastName":null,
                "jobTitle":"CTO","organization":"Zeta","email":"ann@zeta.test","websiteUrl":"zeta.test","phoneNumbers":[
                ${phone("LANDLINE", "+33 1")},${phone("MOBILE", "+33 6")},${phone("MOBILE", "+33 7")}]}}}""",
            "CreateContactMutation" to """{"errors":[{"message":"Invalid","extensions":{"validationErrors":[
                {"field":"lastName","message":"Last name is required"}]}}]}""")
        // initialize hands over the session, events, error mapper and main-thread schedulers
        // before the card is loaded.
        val ocr = OcrViewModel(contacts).apply {
            initialize(core.sessionManager, core.events, ErrorMessageMapper(core.context), core.mainThreadSchedulers)
            reportError(null)
        }

        ocr.loadScannedCard(Uri.fromFile(card))
        // Waiting on either outcome lets a failed read end the wait and show up in the assertion
        // below.
        core.waitFor("the card's text") { ocr.state.person != null || ocr.state.errorCode != OcrError.DEFAULT }
        // Of the two mobiles, only the first, "+33 6", appears, beside the landline "+33 1".
        val read = OCRContact("", "Ann", "", "Zeta", "CTO", null, "ann@zeta.test", "+33 6", "+33 1", "zeta.test")
        assertEquals(read, ocr.state.person)

        ocr.submitContact(read)
        // The mutation's scripted answer is an error, so a change to errorCode marks the submit as
        // finished.
        core.waitFor("the refusal") { ocr.state.errorCode != OcrError.DEFAULT }
        // single fails if the mutation went out other than exactly once.
        val sent = core.requests.single { it.contains("CreateContactMutation") }
        // The upload answer's fileUrl travels with the contact as imageUrl.
        assertTrue(sent, sent.contains("\"imageUrl\":\"https://files.test/card.jpg\""))
        assertTrue(sent, sent.contains("\"type\":\"MOBILE\",\"number\":\"+33 6\"") && sent.contains("\"type\":\"LANDLINE\",\"number\":\"+33 1\""))
        // The lastName validation message becomes the state's message, with CREATE_CONTACT_ERROR
        // as the code.
        assertEquals(OcrError.CREATE_CONTACT_ERROR to "Last name is required", ocr.state.errorCode to ocr.state.errorMessage)
    }
}
