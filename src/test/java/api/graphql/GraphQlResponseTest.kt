/*
 * Tests the GraphQL helpers: the OffsetDateTimeAdapter round trip, toObservableItems failing with
 * GraphQlException on an error or empty response, and the message format of
 * OperationFailedException. Each Apollo client here gets its answer from an interceptor that
 * returns fixed JSON.
 */
package api.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeValue
import com.dravono.apps.android.chatapi.OwnedChannelQuery
import com.dravono.apps.android.chatapi.type.CustomType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZoneOffset

class GraphQlResponseTest {

    @Test
    fun dateTimeAdapterReadsAndWritesOffsetDateTimes() {
        val adapter = OffsetDateTimeAdapter()
        // The decoded value keeps the hour and offset as written rather than converting to UTC, so
        // 09:30+01:00 stays hour 9 at offset +1.
        val date = adapter.decode(CustomTypeValue.fromRawValue("2017-02-10T09:30+01:00"))

        assertEquals(9, date.hour)
        assertEquals(ZoneOffset.ofHours(1), date.offset)
        // Encoding gives back the same text, and the seconds are left out because they are zero.
        assertEquals("2017-02-10T09:30+01:00", adapter.encode(date).value)
        // parseServerDate accepts seconds and an offset written without a colon, and the resulting
        // Date is compared by its epoch milliseconds.
        assertEquals(1486715400000L, "2017-02-10T09:30:00+0100".parseServerDate().time)
    }

    @Test
    fun errorResponseFailsTheStreamWithGraphQlException() {
        val client = apolloClientAnswering(
            """{"errors":[{"message":"no access"},{"message":"revoked","code":"SESSION_REVOKED"}],"data":null}"""
        )
        // materialize turns the failure into a notification, so blockingFirst returns it instead
        // of throwing; the cast fails if the error is not a GraphQlException.
        val error = client.query(OwnedChannelQuery("channel", "user")).toObservableItems()
            .materialize().blockingFirst().error as GraphQlException
        // Both errors are kept, and the first error having no code does not hide the second
        // error's SESSION_REVOKED code.
        assertEquals(2, error.errors.size)
        assertEquals("SESSION_REVOKED", error.errorCode)
        assertTrue(error.isSessionRevoked)

        // No errors and no data is a failure too, with an empty error list
        val empty = apolloClientAnswering("""{"data":null}""").query(OwnedChannelQuery("channel", "user"))
            .toObservableItems().materialize().blockingFirst().error as GraphQlException
        assertTrue(empty.errors.isEmpty())
    }

    @Test
    fun operationFailedExceptionNamesTheResponse() {
        // The message puts the text, " . Response class: \n\t" and the response name together; a
        // null text leaves out the first part and its " . ".
        assertEquals("Server returned false . Response class: \n\tdata",
            OperationFailedException("data", "Server returned false").message)
        assertEquals("Response class: \n\tdata", OperationFailedException("data", null).message)
    }

    /** An ApolloClient whose HTTP calls are answered on this machine by an interceptor. */
    private fun apolloClientAnswering(json: String): ApolloClient {
        // Every request gets a 200 with the given JSON, so any failure can only come from the
        // body's contents.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(json.toResponseBody("application/json".toMediaType()))
                    .build()
            }
            .build()
        // The DATETIME adapter is registered so that the query's date fields can be read when a
        // response carries data.
        return ApolloClient.builder()
            .serverUrl("http://localhost/graphql")
            .okHttpClient(okHttpClient)
            .addCustomTypeAdapter(CustomType.DATETIME, OffsetDateTimeAdapter())
            .build()
    }
}
