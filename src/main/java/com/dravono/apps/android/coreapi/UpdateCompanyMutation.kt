/*
 * Sends a GraphQL mutation that updates a company from a Core_CompanyInput and reads back the
 * updated company's __typename and id. The class supplies the compacted query document, operation
 * name and id, and exposes the input through a variables object whose marshaller writes it under
 * "data". Request bodies are built by OperationRequestBodyComposer. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data in turn
 * reads the nested Core_updateCompany object. Every parse overload ends in the BufferedSource
 * overload that takes explicit adapters, with ScalarTypeAdapters.DEFAULT used when none are given.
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
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateCompanyMutation(val `data`: Core_CompanyInput) : Mutation<UpdateCompanyMutation.Data,
    UpdateCompanyMutation.Data, Operation.Variables> {
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = Companion.QUERY_DOCUMENT

  /**
   * The parsed data is returned unchanged, so the operation's raw and wrapped data types are both
   * Data.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  public override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key must match the $data variable declared in QUERY_DOCUMENT.
      result["data"] = `data`
      return result
    }

    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("data", `data`.marshaller())
    }
  }

  data class Core_updateCompany(
    val `__typename`: String = "Core_Company",
    val `id`: String
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType for CustomType.ID,
      // so id goes through the custom scalar adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, `id`)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null))

      /**
       * Indices follow RESPONSE_FIELDS, where 0 is __typename and 1 is id; both fields are
       * declared non-optional, and !! throws a NullPointerException if the response lacks either
       * one.
       */
      operator fun invoke(reader: ResponseReader): Core_updateCompany = Core_updateCompany(`__typename` =
          reader.readString(RESPONSE_FIELDS[0])!!, `id` = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
          ResponseField.CustomTypeField)!!)

      fun Mapper(): ResponseFieldMapper<Core_updateCompany> = ResponseFieldMapper { reader ->
          this(reader) }

    }
  }

  data class Data(val core_updateCompany: Core_updateCompany) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_updateCompany.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forObject("Core_updateCompany", "Core_updateCompany", mapOf("companyData" to mapOf("kind" to "Variable", "variableName" to "data")), false, null))

      operator fun invoke(reader: ResponseReader): Data = Data(core_updateCompany =
          reader.readObject<Core_updateCompany>(RESPONSE_FIELDS[0]) { Core_updateCompany.invoke(it) }!!)

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> this(reader) }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "21866e34dcc5c05658af801dbf4c43d799ad29d2af298cb9fee4527251f1371b"

    /**
     * The ${'$'} escape produces a literal dollar sign, so $data reaches the document as a GraphQL
     * variable rather than being read as a Kotlin string template.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """mutation UpdateCompanyMutation(${'$'}data: Core_CompanyInput!) {
  Core_updateCompany(companyData: ${'$'}data) {
    __typename
    id
  }
}""")

    public val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name in the mutation header of QUERY_DOCUMENT.
      public override fun name(): String = "UpdateCompanyMutation"
    }
  }
}
