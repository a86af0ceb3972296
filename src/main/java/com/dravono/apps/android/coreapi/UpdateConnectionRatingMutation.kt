/*
 * Defines a GraphQL mutation that sends a user id and an optional rating to Core_updateConnection
 * and reads back only the result's __typename. Requests are built by OperationRequestBodyComposer
 * from the minified QUERY_DOCUMENT and the variables object, which reads the constructor values
 * each time it is asked. Responses pass through SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, and Data builds Core_updateConnection. Each nested type's
 * marshaller writes back the same RESPONSE_FIELDS that its invoke reads, so the two must stay in
 * step.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Input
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateConnectionRatingMutation(
  val userId: String,
  val rating: Input<Double> = Input.absent()
) : Mutation<UpdateConnectionRatingMutation.Data, UpdateConnectionRatingMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: UpdateConnectionRatingMutation.Data?): UpdateConnectionRatingMutation.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<UpdateConnectionRatingMutation.Data> =
      ResponseFieldMapper.invoke { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateConnectionRatingMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and hands off to the BufferedSource overload. The
   * overloads without adapters below pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdateConnectionRatingMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<UpdateConnectionRatingMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<UpdateConnectionRatingMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never persisted-query mode.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose persisted-query mode, where OPERATION_ID stands in for the document
   * when withQueryDocument is false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  data class Core_updateConnection(
    val __typename: String = "Core_ConnectionUnion"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateConnection = Core_updateConnection(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )

      fun Mapper(): ResponseFieldMapper<Core_updateConnection> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class Data(
    val core_updateConnection: Core_updateConnection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_updateConnection?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("Core_updateConnection", "Core_updateConnection", mapOf<String,
            Any>(
          "_id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "userId"
          ),
          "rating" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "rating"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val core_updateConnection = reader.readObject<Core_updateConnection>(RESPONSE_FIELDS[0]) { reader ->
          Core_updateConnection.invoke(reader)
        }
        return Data(
          core_updateConnection = core_updateConnection
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used to identify this document in place of its text.
     */
    const val OPERATION_ID: String =
        "625e9e0c5d58ebc127e82f932aa978fc5ab6a69f626fe2af7bc0c2d5c545a480"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, so GraphQL variables are not
     * treated as Kotlin templates. trimMargin strips the leading bars before minification.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateConnectionRatingMutation(${'$'}userId: ID!, ${'$'}rating: Float) {
        |  Core_updateConnection(_id: ${'$'}userId, rating: ${'$'}rating) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateConnectionRatingMutation"
    }
  }

  // The rating is only sent when it has been set explicitly.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. For example, userId "a" with an absent rating gives
    // {userId=a}, while a rating defined as null gives {userId=a, rating=null}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = userId
      if (rating.defined) {
        result["rating"] = rating.value
      }
      return result
    }

    // Serializes the same two values as valueMap. It writes userId through the custom ID scalar,
    // so the adapter registered for CustomType.ID decides its JSON form.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("userId", CustomType.ID, userId)
        if (rating.defined) {
          writer.writeDouble("rating", rating.value)
        }
      }
    }
  }
}
