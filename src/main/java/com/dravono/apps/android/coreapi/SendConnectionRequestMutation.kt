/*
 * Defines one GraphQL mutation that sends a connection request and reads back the resulting
 * record's type name and id. The caller builds it with an input object, and Apollo gets the
 * request body by combining QUERY_DOCUMENT with the variables. On response, the parse overloads
 * hand JSON to SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data
 * in turn builds Result, reading fields in the order set by each companion's RESPONSE_FIELDS
 * array.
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
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SendConnectionRequestMutation(
  val input: Core_SendConnectionRequestInput
) : Mutation<SendConnectionRequestMutation.Data, SendConnectionRequestMutation.Data, Operation.Variables>
    {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type here, so the parsed value is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Defaults are autoPersistQueries false and withQueryDocument true, so the full query text goes
   * in the body rather than only the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wrapping the bytes in an okio Buffer sends this overload through the same BufferedSource
   * parser as the others.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      // The key "input" must match the $input variable declared in QUERY_DOCUMENT, or the server
      // will not bind the argument.
      this["input"] = this@SendConnectionRequestMutation.input
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", this@SendConnectionRequestMutation.input.marshaller())
    }
  }

  data class Data(
    val result: Result
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.result.marshaller())
    }

    companion object {
      /**
       * Index 0 is read in invoke and written in marshaller; the response key is the alias
       * "result" for Core_sendConnectionRequest, whose data argument is bound to the input
       * variable, and false marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "result",
          "Core_sendConnectionRequest",
          mapOf(
              "data" to mapOf(
                  "kind" to "Variable",
              "variableName" to "input"
              )
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws a NullPointerException if the response carries no result object, instead
        // of producing a Data with a missing value.
        val result = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Result(reader)
        }!!

        Data(
            result = result
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  data class Result(
    val __typename: String = "Core_ConnectionRequestSent",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
      // The cast is needed because RESPONSE_FIELDS is typed as the base ResponseField; index 1 is
      // built with forCustomType, so the cast holds.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Result.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forCustomType(
          "id",
          "id",
          null,
          false,
          CustomType.ID,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Result = reader.run {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id comes through the adapter registered for CustomType.ID and must arrive as a
        // String; a missing id throws through !!.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        Result(
            __typename = __typename,
            id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { responseReader ->
        Result(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "686cf4b925c75c1c695ef98b684a726b3fc8e029241e53243defac2b09738e22"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the leading "|"
     * margins, and minify then shortens the whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SendConnectionRequestMutation(${'$'}input: Core_SendConnectionRequestInput!) {
          |  result: Core_sendConnectionRequest(data: ${'$'}input) {
          |    __typename
          |    id
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "SendConnectionRequestMutation"
    }
  }
}
