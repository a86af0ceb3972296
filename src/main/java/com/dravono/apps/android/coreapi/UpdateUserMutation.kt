/*
 * Defines a GraphQL mutation that sends one Core_UserInput as the userData variable and reads back
 * the updated user's __typename and id. Requests are built by passing this operation to
 * OperationRequestBodyComposer, which draws on the variables marshaller and the companion's name,
 * id and query document. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data; Data then builds Self from the aliased "self" field. Each
 * marshaller writes fields back by index into its class's RESPONSE_FIELDS, so indexes and field
 * order must stay in step.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.util.LinkedHashMap

data class UpdateUserMutation(
  val userData: Core_UserInput
) : Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this property out of Java serialization, and because it is declared in the
   * body, not the constructor, equals and hashCode of the data class ignore it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps insertion order, so the single entry is keyed exactly as the query
    // document's $userData variable.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      this["userData"] = this@UpdateUserMutation.userData
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Delegates to the input type's own marshaller, so the nested input object is written by
        // Core_UserInput itself.
        writer.writeObject("userData", this@UpdateUserMutation.userData.marshaller())

      }
    }
  }

  /**
   * The default request body sends the operation identifier but not the query document, since it
   * passes false for sendQueryDocument and true for sendOperationIdentifier.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    this@UpdateUserMutation, false, true, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is returned unchanged because the data and wrapped-data type parameters are the same
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each overload without adapters falls back to ScalarTypeAdapters.DEFAULT, so callers get the same default scalar
   * handling everywhere.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    sendQueryDocument: Boolean,
    sendOperationIdentifier: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this@UpdateUserMutation, sendQueryDocument, sendOperationIdentifier, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Has the same effect as Data.Mapper(), creating Data straight from the reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  data class Self(
    val __typename: String = "Core_SelfUser",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Self.__typename)
      // The id is written as a custom ID scalar, so the scalar adapters decide its wire form.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Self.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false,
          CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Self {
        // The `!!` throws a NullPointerException if the server omits or nulls __typename or id;
        // both fields are marked non-nullable above.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        return Self(__typename = __typename, id = id)
      }

      fun Mapper(): ResponseFieldMapper<Self> = object : ResponseFieldMapper<Self> {
        override fun map(responseReader: ResponseReader): Self = Self(responseReader)
      }
    }
  }

  data class Data(
    val self: Self?
  ) : Operation.Data {
    /**
     * A null self writes a null object instead of calling Self's marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.self?.marshaller())
    }

    companion object {
      /**
       * Binds the server field Core_updateUser to the response key "self" and passes its userData
       * argument from the operation variable of the same name; the field is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("self", "Core_updateUser", mapOf(
              "userData" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "userData"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // When the response holds null for self, the lambda is not used and Data gets self = null.
        val self = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Self(reader) }

        return Data(self = self)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8c23f31fe936c6ba426113e015911a7ef0602932844b49889016813e0482a8d7"

    /**
     * The minified text must keep the aliases self and id that the RESPONSE_FIELDS arrays read by.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateUserMutation(\$userData: Core_UserInput!) {\n"
      + "  self: Core_updateUser(userData: \$userData) {\n"
      + "    __typename\n"
      + "    id: _id\n"
      + "  }\n"
      + "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared inside QUERY_DOCUMENT.
      override fun name(): String = "UpdateUserMutation"
    }
  }
}
