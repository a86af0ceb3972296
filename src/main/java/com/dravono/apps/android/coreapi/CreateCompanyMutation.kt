/*
 * Describes one GraphQL mutation for the Apollo client. It carries a Core_CompanyCreateInput as
 * the $data variable, supplies the mutation text, and turns the JSON reply into typed objects.
 * Sending goes through composeRequestBody, which passes this object to
 * OperationRequestBodyComposer; the variables object writes the input under the key data. Parsing
 * goes through SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data
 * reads Core_createCompany, and that reads __typename and id. Overloads that take no adapters use
 * ScalarTypeAdapters.DEFAULT.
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
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateCompanyMutation(val data: Core_CompanyCreateInput) : Mutation<CreateCompanyMutation.Data, CreateCompanyMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $data name in QUERY_DOCUMENT. valueMap exposes the raw input object,
    // while marshaller below writes its fields through the input's own marshaller.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["data"] = this@CreateCompanyMutation.data
    }

    override fun marshaller() = InputFieldMarshaller {
      it.writeObject("data", data.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed type and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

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
   * The two literals are autoPersistQueries = false and withQueryDocument = true, matching the
   * parameter order of the three-argument overload below.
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

  data class Data(val core_createCompany: Core_createCompany) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], core_createCompany.marshaller())
    }

    companion object {
      /**
       * The companyData argument is bound to the variable data rather than a literal value, so the
       * server reads it from the variables map; false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Core_createCompany", "Core_createCompany", mapOf(
          "companyData" to mapOf(
              "kind" to "Variable",
              "variableName" to "data"
          )
      ), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // !! turns a missing or null Core_createCompany into a NullPointerException, in line with
        // the field being declared non-null.
        val core_createCompany = reader.readObject<Core_createCompany>(RESPONSE_FIELDS[0]) {
          Core_createCompany(it)
        }!!
        return Data(core_createCompany)
      }
    }

  }


  /**
   * __typename defaults to Core_Company only for objects built in code; parsed objects keep
   * whatever the server sent.
   */
  data class Core_createCompany(val __typename: String = "Core_Company", val id: String) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // id is a custom scalar of type CustomType.ID, so this cast holds only while
      // RESPONSE_FIELDS[1] is built with forCustomType.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      fun Mapper(): ResponseFieldMapper<Core_createCompany> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Core_createCompany {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The ID scalar is read back as a String through the adapters passed to parse, and !!
        // rejects a null id.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Core_createCompany(__typename = __typename, id = id)
      }
    }

  }


  companion object {
    /**
     * Fixed value returned by operationId(). It is not computed from QUERY_DOCUMENT, so editing
     * the query text leaves it unchanged.
     */
    const val OPERATION_ID: String = "20dc603f348a5adae53f46dd180814a14a790f9c4f2e3097739c1aa20bbc3ed3"

    /**
     * trimMargin strips the | margins, and ${'$'} yields a literal dollar sign. The minifier then
     * collapses the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
            |mutation CreateCompanyMutation(${'$'}data: Core_CompanyCreateInput!) {
            |  Core_createCompany(companyData: ${'$'}data) {
            |    __typename
            |    id
            |  }
            |}""".trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "CreateCompanyMutation"
    }
  }
}
