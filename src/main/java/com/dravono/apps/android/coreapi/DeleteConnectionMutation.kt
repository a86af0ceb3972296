/*
 * Builds and decodes a GraphQL mutation that deletes a connection chosen by userId, using the
 * Apollo runtime. Each instance holds a userId, exposes it as the operation variables, and passes
 * itself to OperationRequestBodyComposer to produce the request body. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, which in turn reads
 * the nested Core_deleteConnection object and its __typename. Overloads without ScalarTypeAdapters
 * fill in ScalarTypeAdapters.DEFAULT and delegate to the variants that take one.
 */
package com.dravono.apps.android.coreapi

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
 * Mutation delete a connection
 */
data class DeleteConnectionMutation(val userId: String) : Mutation<DeleteConnectionMutation.Data, DeleteConnectionMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this object out of Java serialization, and since it is declared in the body,
   * it is not part of the data class equals or hashCode.
   */
  @Transient
  private val variables: Operation.Variables = object:   Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf("userId" to userId)

    override fun marshaller(): InputFieldMarshaller = object:   InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        // The key must match the $userId variable in QUERY_DOCUMENT, and the CustomType.ID adapter
        // matches its declared ID! type.
        writer.writeCustom("userId", CustomType.ID, userId)
      }
    }
  }


  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data are the same Data type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Passing this lets the composer read the name, variables, query document and operation id from
   * this instance.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Default request: no persisted-query mode and the full query document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString is written into a new okio Buffer so it can reuse the BufferedSource parsing
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val core_deleteConnection: Core_deleteConnection?
  ) : Operation.Data {
    // A null core_deleteConnection writes a null marshaller for the object field.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_deleteConnection?.marshaller())
    }

    companion object {
      /**
       * Declares the field as nullable, with argument _id bound to the userId variable; the
       * response key must match the selection in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
          "Core_deleteConnection",
          "Core_deleteConnection", mapOf(
          "_id" to mapOf(
              "kind" to "Variable",
              "variableName" to "userId"
          )
      ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
          core_deleteConnection = reader.readObject<Core_deleteConnection>(RESPONSE_FIELDS[0]) { reader ->
            Core_deleteConnection(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  /**
   * The default __typename only applies when built by hand; reading from a response always
   * supplies it.
   */
  data class Core_deleteConnection(
    val __typename: String = "Core_ConnectionUnion"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * The field is declared non-null, so a response missing __typename makes the !! throw
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Core_deleteConnection =
          Core_deleteConnection(__typename = reader.readString(RESPONSE_FIELDS[0])!!)

      fun Mapper(): ResponseFieldMapper<Core_deleteConnection> = ResponseFieldMapper { reader ->
        Core_deleteConnection(reader)
      }
    }
  }

  companion object {
    /**
     * This identifier does not depend on userId, so every instance returns the same value from
     * operationId().
     */
    const val OPERATION_ID: String =
        "10956461dd823b985d0c2d534cfa911a7c98ace5d6723f7a454e96b9774ad9b3"

    /**
     * trimMargin strips the leading "|" characters, ${'$'} yields a literal $, and the result is
     * minified before use as the request's query text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation DeleteConnectionMutation(${'$'}userId: ID!) {
        |  Core_deleteConnection(_id: ${'$'}userId) {
        |    __typename
        |  }
        |}
    """.trimMargin())

    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteConnectionMutation"
    }
  }
}
