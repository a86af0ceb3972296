/*
 * Checks the generated GraphQL operations without any server: an Input left absent is dropped from
 * the variables and the JSON request body, while one set to null is sent as a JSON null. It also
 * checks that a response buffer parses into the operation's typed Data. Both composeRequestBody
 * and parse work on in-memory strings and buffers only.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Auth_Locale
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreApiOperationsTest {

  @Test
  fun queryVariablesAndBodyLeaveAbsentInputOutAndSendDefinedNull() {
    val absent = ExportMyVisitPdfQuery("event-1")
    assertEquals(mapOf("eventId" to "event-1"), absent.variables().valueMap())
    val body = absent.composeRequestBody().utf8()
    assertTrue(body, body.contains("\"operationName\":\"ExportMyVisitPdfQuery\""))
    assertTrue(body, body.contains("\"variables\":{\"eventId\":\"event-1\"}"))
    assertTrue(body, body.contains("query ExportMyVisitPdfQuery("))

    // Input.fromNullable(null) marks the variable as defined, so timezone is sent as null instead
    // of being left out as in the query above.
    val definedNull = ExportMyVisitPdfQuery("event-1", Input.fromNullable(null))
    assertEquals(mapOf("eventId" to "event-1", "timezone" to null), definedNull.variables().valueMap())
    assertTrue(definedNull.composeRequestBody().utf8().contains("\"variables\":{\"eventId\":\"event-1\",\"timezone\":null}"))
  }

  @Test
  fun queryResponseIsParsedIntoData() {
    // The body holds only a data object and no errors, so hasErrors is false and data is non-null.
    val response = ExportMyVisitPdfQuery("event-1")
        .parse(Buffer().writeUtf8("{\"data\":{\"url\":\"/exports/visit.pdf\"}}"))
    assertFalse(response.hasErrors())
    assertEquals("/exports/visit.pdf", response.data!!.url)
  }

  @Test
  fun mutationSendsLocaleOnlyWhenDefinedAndParsesItsResult() {
    val absent = SendMagicLinkMutation("ann@example.org").composeRequestBody().utf8()
    assertTrue(absent, absent.contains("\"variables\":{\"email\":\"ann@example.org\"}"))
    val definedNull = SendMagicLinkMutation("ann@example.org", Input.fromNullable(null)).composeRequestBody().utf8()
    assertTrue(definedNull, definedNull.contains("\"variables\":{\"email\":\"ann@example.org\",\"locale\":null}"))
    // Whichever Auth_Locale constant comes first is used, so the test does not depend on
    // particular locale names.
    val set = SendMagicLinkMutation("ann@example.org", Input.optional(Auth_Locale.values().first()))
    assertEquals(Auth_Locale.values().first(), set.variables().valueMap()["locale"])

    val response = SendMagicLinkMutation("ann@example.org")
        .parse(Buffer().writeUtf8("{\"data\":{\"success\":true}}"))
    assertEquals(SendMagicLinkMutation.Data(true), response.data)
  }
}
