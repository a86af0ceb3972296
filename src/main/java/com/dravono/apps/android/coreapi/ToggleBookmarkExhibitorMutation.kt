/*
 * Defines an Apollo GraphQL mutation that sends one exhibitor ID and reads back that exhibitor's
 * typename, id and bookmark flag. The outer class supplies the operation id, the minified
 * document, the name and the variables. The request body is built by OperationRequestBodyComposer,
 * and replies are parsed by SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data reads one nested object, and Core_bookmarkExhibitor reads three scalar
 * fields, each through its own RESPONSE_FIELDS array. Their marshallers write the fields back in
 * that same array order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

data class ToggleBookmarkExhibitorMutation(
  val exhibitorId: String
) : Mutation<ToggleBookmarkExhibitorMutation.Data, ToggleBookmarkExhibitorMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
            "exhibitorId" to exhibitorId
        )

    // Writing the value as CustomType.ID lets any adapter registered in ScalarTypeAdapters for ID
    // turn the String into its wire form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Data is both the operation's data type and its wrapped type, so the value passes through
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new Buffer and passed to the BufferedSource overload. As a result,
   * all four parse overloads end in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses autoPersistQueries = false and withQueryDocument = true, so the full document text goes
   * in the body rather than only the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val core_bookmarkExhibitor: Core_bookmarkExhibitor
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          core_bookmarkExhibitor.marshaller())
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }

      /**
       * The `!!` throws a NullPointerException when the reply holds no Core_bookmarkExhibitor
       * object, matching its non-optional field declaration.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Core_bookmarkExhibitor>(RESPONSE_FIELDS[0]) { objectReader ->
          Core_bookmarkExhibitor.invoke(objectReader)
        }!!
      )

      /**
       * The one field carries the argument id, bound to the variable exhibitorId rather than to a
       * literal. The false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_bookmarkExhibitor", "Core_bookmarkExhibitor",
            mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "exhibitorId")), false, null)
      )
    }
  }

  data class Core_bookmarkExhibitor(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val isBookmarked: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because index 1 is created with forCustomType; writeCustom accepts only a
      // CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isBookmarked)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Core_bookmarkExhibitor> = ResponseFieldMapper { responseReader ->
        Core_bookmarkExhibitor.invoke(responseReader)
      }

      /**
       * Fields are read in RESPONSE_FIELDS order. __typename and id are asserted non-null, while
       * isBookmarked may stay null.
       */
      operator fun invoke(reader: ResponseReader): Core_bookmarkExhibitor = Core_bookmarkExhibitor(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readBoolean(RESPONSE_FIELDS[2])
      )

      /**
       * The response name "id" reads the server field "_id", mirroring the alias "id: _id" in the
       * document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null)
      )
    }
  }

  companion object {
    /**
     * Returned by operationId() as this operation's identifier.
     */
    const val OPERATION_ID = "1f602e9b5c1f78c47718a95a967dc8b2af1e28365e3442cd47814f24f160d22b"

    // Minified GraphQL document sent with the request
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
          |mutation ToggleBookmarkExhibitorMutation(${'$'}exhibitorId: ID!) {
          |  Core_bookmarkExhibitor(id: ${'$'}exhibitorId) {
          |    __typename
          |    id: _id
          |    isBookmarked
          |  }
          |}
          """.trimMargin())

    /**
     * Returned by name(); its text matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ToggleBookmarkExhibitorMutation"
    }
  }
}
