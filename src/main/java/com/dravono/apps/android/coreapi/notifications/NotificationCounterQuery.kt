/*
 * Defines a GraphQL query that takes no variables and asks the server for one integer, the
 * notification counter, under the alias counter. Requests are built by
 * OperationRequestBodyComposer from the minified QUERY_DOCUMENT, OPERATION_ID and OPERATION_NAME.
 * Responses pass through the parse overloads into SimpleOperationResponseParser, which uses
 * responseFieldMapper to build a Data from the reader. Data also writes itself back out through
 * its marshaller, using the same RESPONSE_FIELDS entry as the reader, so reading and writing share
 * one field definition.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class NotificationCounterQuery : Query<NotificationCounterQuery.Data, NotificationCounterQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }

  /**
   * Data is both the operation's data type and its wrapped result, so the value is returned as is,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Every overload leads into the BufferedSource form. A ByteString is first copied into a Buffer,
   * and the forms without an adapter argument use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms pass autoPersistQueries false and withQueryDocument true, so the request body
   * carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val counter: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], this@Data.counter)
    }

    companion object {
      /**
       * The response name counter matches the alias in QUERY_DOCUMENT, and
       * Core_notificationCounter is the server field. The field takes no arguments, is not
       * optional and has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forInt("counter", "Core_notificationCounter", null, false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // The non-null assertion makes a missing or null counter throw here instead of producing a
        // Data.
        val counter = reader.readInt(RESPONSE_FIELDS[0])!!
        return Data(counter)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data(responseReader)}
    }
  }

  companion object {
    const val OPERATION_ID: String = "9f77d25a14c15a6efdfb077b9d91df418ef0603c6e859192af9b9e32b74e2936"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query NotificationCounterQuery {\n" +
          "  counter: Core_notificationCounter\n" +
          "}"
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NotificationCounterQuery"
    }
  }
}
