/*
 * Describes one GraphQL mutation for Apollo, whose only variable is the list of ids, sent as ID
 * scalars. Requests are composed and responses parsed by Apollo's helpers, which take the
 * operation id, document and name from the companion. A response is read into Data: a list of the
 * updated notifications, each with its typename and id. The marshallers write the same shape back.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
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

/**
 * Marks the given notifications as seen; the server answers with the notifications it updated.
 */
data class MarkAsSeenMutation(
  val ids: List<String>
) : Mutation<MarkAsSeenMutation.Data, MarkAsSeenMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Built once per mutation instance; both the value map and the marshaller read ids from the
   * enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key matches the ids variable of the query document and the variableName that the
    // response field's arguments refer to.
    override fun valueMap(): Map<String, Any?> = mapOf("ids" to ids)

    // Each id goes through the ID custom type, so the scalar adapters in use write it; an empty
    // ids list writes an empty list.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("ids", InputFieldWriter.ListWriter { listItemWriter ->
        ids.forEach { listItemWriter.writeCustom(CustomType.ID, it) }
      })
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is both the operation's data and its wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composed without automatic persisted queries and with the full query document, so the server
   * receives the document text and not just the operation id.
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
    val core_setNotificationsAsSeen: List<Core_setNotificationsAsSeen>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], core_setNotificationsAsSeen) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The field takes one argument, ids, bound to the operation's ids variable rather than to a
       * literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("Core_setNotificationsAsSeen", "Core_setNotificationsAsSeen", mapOf<String, Any?>(
              "ids" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "ids")), false, null)
      )

      /**
       * The non-null assertions reject a null list and any null element with a
       * NullPointerException, so Data never holds nulls.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<Core_setNotificationsAsSeen>(RESPONSE_FIELDS[0]) {
          it.readObject<Core_setNotificationsAsSeen> { Core_setNotificationsAsSeen(it) }
        }!!.map { it!! })
    }
  }

  data class Core_setNotificationsAsSeen(
    val __typename: String = "Core_Notification",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The value written under the response name id comes from the server's _id field, which the
      // query document aliases as id.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Core_setNotificationsAsSeen = Core_setNotificationsAsSeen(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!)
    }
  }

  companion object {
    const val OPERATION_ID: String = "5af74d7ad25d49c09b3967113694771825dd707b785996ab1eeedcf4c56876a6"

    /**
     * ${'$'} yields a literal dollar sign in the raw string; the minifier collapses the document's
     * whitespace before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation MarkAsSeenMutation(${'$'}ids: [ID!]!) {
    |  Core_setNotificationsAsSeen(ids: ${'$'}ids) {
    |    __typename
    |    id: _id
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MarkAsSeenMutation"
    }
  }
}
