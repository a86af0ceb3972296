/*
 * Builds the request for a GraphQL mutation that updates a connection identified by a user id,
 * optionally setting a note and tags, and parses the server's reply. The constructor values feed
 * one Variables object, whose value map and marshaller both write userId every time but write note
 * and tags only when their Input is defined. composeRequestBody gives this operation to Apollo's
 * request composer, which reads the operation id, the query document and the variables. The parse
 * overloads hand the response bytes to Apollo's parser, which builds Data through
 * responseFieldMapper, and Data then reads the nested Core_updateConnection. The reply carries
 * only the result's __typename.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * note and tags default to Input.absent(), so a caller who omits them leaves those keys out of the
 * request.
 */
data class UpdateConnectionMutation(
  val userId: String,
  val note: Input<String> = Input.absent(),
  val tags: Input<List<Core_TagInput>> = Input.absent()
) : Mutation<UpdateConnectionMutation.Data, UpdateConnectionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = userId
      // Checking defined keeps an absent Input out of the map, while a defined Input holding null
      // still adds the key with a null value and so sends an explicit null.
      if (note.defined) {
        result["note"] = note.value
      }
      if (tags.defined) {
        result["tags"] = tags.value
      }
      return result
    }

    // The marshaller mirrors valueMap field by field, so any new variable has to be added in both
    // places.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("userId", CustomType.ID, userId)
      if (note.defined) {
        writer.writeString("note", note.value)
      }
      if (tags.defined) {
        // When tags is defined but holds null, writeList gets a null ListWriter; otherwise each
        // Core_TagInput writes itself as an object through its own marshaller.
        writer.writeList("tags", tags.value?.let { tagInputs ->
          InputFieldWriter.ListWriter { listItemWriter ->
            tagInputs.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        })
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The two shorter overloads turn persisted queries off and send the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val core_updateConnection: Core_updateConnection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_updateConnection?.marshaller())
    }

    companion object {
      /**
       * Each argument names the variable it is bound to, so _id takes the value of userId; the
       * true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_updateConnection", "Core_updateConnection", mapOf(
                "_id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "userId"
                ),
                "note" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "note"
                ),
                "tags" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "tags"
                )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The nested reader runs only when the field is present, so a null Core_updateConnection
        // in the reply leaves the Data field null.
        val core_updateConnection = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Core_updateConnection.invoke(reader) }
        return Data(
          core_updateConnection = core_updateConnection
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  data class Core_updateConnection(
    val __typename: String = "Core_ConnectionUnion"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateConnection {
        // The field is declared non-null, so a reply missing __typename throws a
        // NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Core_updateConnection(
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_updateConnection> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this constant, which Apollo's request composer reads from the
     * operation.
     */
    const val OPERATION_ID: String =
        "0f805c931ff480adab41ac3449404f606c2afde9fbcd634d4c9472a831b3ece7"

    /**
     * ${'$'} puts a literal dollar sign into the raw string without starting a Kotlin template,
     * and trimMargin strips the leading | before minification.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation UpdateConnectionMutation(${'$'}userId: ID!, ${'$'}note: String, ${'$'}tags: [Core_TagInput!]) {
    |  Core_updateConnection(_id: ${'$'}userId, note: ${'$'}note, tags: ${'$'}tags) {
    |    __typename
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateConnectionMutation"
    }
  }
}
