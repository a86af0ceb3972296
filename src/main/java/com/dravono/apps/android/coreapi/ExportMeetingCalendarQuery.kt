/*
 * Builds the GraphQL query that asks the server to export one event's agenda as iCalendar and
 * reads back a single nullable calendarUrl string. The query object holds eventId and an optional
 * options input. Its variables object writes them into the request, and
 * OperationRequestBodyComposer wraps them with the minified query text. The parse overloads pass
 * the server's JSON through SimpleOperationResponseParser into Data by way of responseFieldMapper.
 * Data's reader and writer both go through RESPONSE_FIELDS[0], so the field table is the one place
 * that ties the alias to the server field.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ExportMeetingCalendarQuery(
  val eventId: String,
  val options: Input<Core_ExportEventAgendaAsICalendarInput> = Input.absent(),
) : Query<ExportMeetingCalendarQuery.Data, ExportMeetingCalendarQuery.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      // Input.defined separates an omitted options (Input.absent, the default) from one given
      // explicitly, which may be null. Only the given case is written, so a default query sends no
      // options key at all.
      if (options.defined) {
        writer.writeObject("options", options.value?.marshaller())
      }
    }

    // Mirrors marshaller. With default options the map is just {eventId=<id>}, while passing
    // Input.fromNullable(null) adds options=null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["eventId"] = eventId
      if (options.defined) {
        result["options"] = options.value
      }
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  @Suppress("OverridingDeprecatedMember")
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * Sends the full query text with no persisted-query shortcut.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
        withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)
  }

  /**
   * Every other parse overload ends here. It passes this query so the parser builds Data through
   * responseFieldMapper, and it can throw IOException while reading.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Response data holding the URL of the event agenda exported as iCalendar.
   */
  data class Data(
    val calendarUrl: String?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], calendarUrl)
      }
    }

    companion object {
      /**
       * Response name calendarUrl is the alias and Core_exportEventAgendaAsICalendar is the server
       * field. The argument map binds both arguments to query variables, and true marks the field
       * as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("calendarUrl",
            "Core_exportEventAgendaAsICalendar",
            mapOf<String, Any>(
            "eventId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "options" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "options")
    ),
            true,
            null)
      )

      /**
       * Lets Data(reader) build an instance straight from a ResponseReader; calendarUrl stays null
       * when the server returns null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            calendarUrl = reader.readString(RESPONSE_FIELDS[0])
        )
      }

      /**
       * Returns a mapper that behaves like responseFieldMapper and can be reached from the
       * companion without a query instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    /**
     * Identifier the request composer uses for this operation when autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "9988c78686a84b5f4a850143888f72dccad8b9343034c374340a4f83e4b75da5"

    /**
     * trimMargin drops the leading | margins, ${'$'} produces a literal dollar sign instead of a
     * Kotlin template, and minify collapses whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ExportMeetingCalendarQuery(${'$'}eventId: ID!, ${'$'}options: Core_ExportEventAgendaAsICalendarInput) {
        |  calendarUrl: Core_exportEventAgendaAsICalendar(eventId: ${'$'}eventId, options: ${'$'}options)
        |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExportMeetingCalendarQuery"
    }
  }
}
