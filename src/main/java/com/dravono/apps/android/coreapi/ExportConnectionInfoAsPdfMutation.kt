/*
 * Defines a GraphQL mutation that sends one ID and reads back one nullable string: the server
 * field Core_exportConnectionInfoAsPdf, aliased as url. Request composition passes this object to
 * OperationRequestBodyComposer. The response goes through the parse overloads to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data.invoke reads,
 * and marshaller writes, the same RESPONSE_FIELDS entry, so parsing and re-serializing agree on
 * the alias and the arguments.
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
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Because this is a data class, equality, hashing and copy depend only on id, since variables is a
 * body property and not a constructor parameter.
 */
data class ExportConnectionInfoAsPdfMutation(
  val id: String
) : Mutation<ExportConnectionInfoAsPdfMutation.Data, ExportConnectionInfoAsPdfMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, holding only id under the same key as the query's $id
    // variable.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    // Writes id through the ID custom scalar, so the matching adapter in ScalarTypeAdapters
    // decides its wire form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomType.ID, id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Uses these defaults: no automatic persisted queries, the full query document included, and the
   * default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
      Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source,
      this,
      scalarTypeAdapters)

  data class Data(
    val url: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], url)
    }

    companion object {
      /**
       * Holds one field with alias url and server field Core_exportConnectionInfoAsPdf; its id
       * argument is bound to the $id variable, and it is marked optional, so null is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("url", "Core_exportConnectionInfoAsPdf", mapOf(
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "id"
              )
          ), true, null)
          
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Returns null when the server sends null for the field; Data keeps that null as it is.
        val url = reader.readString(RESPONSE_FIELDS[0])
        return Data(
            url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e9ea7db681d561d371a2eb835fb8b0b3cdaa655215b7a06dc14e4eea76811615"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExportConnectionInfoAsPdfMutation"
    }

    /**
     * Minified once, when the companion is initialized; the escaped $ keeps $id as literal query
     * text instead of a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ExportConnectionInfoAsPdfMutation(\$id:ID!) {\n  url: Core_exportConnectionInfoAsPdf(id: \$id)\n}")
  }
}
