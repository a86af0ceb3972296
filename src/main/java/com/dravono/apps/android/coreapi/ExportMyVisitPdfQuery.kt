/*
 * Asks the server, through the Core_myVisitAsPDF field, for a visit PDF tied to one event and
 * returns its URL as a single nullable string. ExportMyVisitPdfQuery holds the required eventId
 * and an optional timezone. Its variables object writes both into the request body that
 * OperationRequestBodyComposer builds. The response JSON goes through
 * SimpleOperationResponseParser and responseFieldMapper into Data. The alias url in QUERY_DOCUMENT
 * must match the response name in RESPONSE_FIELDS, because that is the key the reader looks up.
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ExportMyVisitPdfQuery(
  val eventId: String,
  val timezone: Input<String> = Input.absent(),
) : Query<ExportMyVisitPdfQuery.Data, ExportMyVisitPdfQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // eventId is written through the ID custom type adapter. timezone is written as a plain string
    // only when defined, so a default query sends no timezone key and the server sees the variable
    // as unset.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      if (timezone.defined) {
        writer.writeString("timezone", timezone.value)
      }
    }

    // For example, ExportMyVisitPdfQuery("e1", Input.fromNullable("UTC")) yields {eventId=e1,
    // timezone=UTC}, while the default timezone yields {eventId=e1}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["eventId"] = eventId
      if (timezone.defined) {
        result["timezone"] = timezone.value
      }
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  @Suppress("OverridingDeprecatedMember")
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Builds Data from the reader for each parsed response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
        withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Pass a custom set to the overload above when CustomType.ID
   * needs another adapter.
   */
  override fun composeRequestBody(): ByteString {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Lets the caller pick the persisted-query mode instead of the fixed false/true pair used above.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)
  }

  /**
   * Can throw IOException while reading. The ByteString forms and the single-argument forms all
   * funnel into this call.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Response data holding the URL of the visit exported as PDF.
   */
  data class Data(
    val url: String?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], url)
      }
    }

    companion object {
      /**
       * A single nullable string field with response key url and server field Core_myVisitAsPDF.
       * Its arguments pull eventId and timezone from the query variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("url",
            "Core_myVisitAsPDF",
            mapOf<String, Any>(
            "eventId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "timezone" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "timezone")
    ),
            true,
            null)
      )

      /**
       * Reads the field by its response name url; a null from the server stays null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            url = reader.readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    /**
     * Identifier the request composer uses for this operation when autoPersistQueries is enabled.
     */
    const val OPERATION_ID: String =
        "2eea5a06abcdf4ac67f1434b70d95b90a61e8bc74c42eed5e043444ef5d1cfce"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ExportMyVisitPdfQuery(${'$'}eventId: ID!, ${'$'}timezone: String) {
        |  url:Core_myVisitAsPDF(eventId: ${'$'}eventId, timezone: ${'$'}timezone)
        |}
    """.trimMargin())

    /**
     * name() returns the same operation name that heads QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExportMyVisitPdfQuery"
    }
  }
}
