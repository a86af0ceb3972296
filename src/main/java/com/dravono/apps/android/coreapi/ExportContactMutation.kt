/*
 * Defines a GraphQL mutation with no variables that reads back one required string: the server
 * field Core_exportContacts, aliased as contactUrl. Request composition hands this object to
 * OperationRequestBodyComposer with EMPTY_VARIABLES. The response bytes go through the parse
 * overloads to SimpleOperationResponseParser, which builds Data through responseFieldMapper and
 * Data.invoke. Reading and marshalling share the single RESPONSE_FIELDS entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.ByteString
import java.io.IOException

/**
 * Takes no constructor arguments, because the query declares no variables.
 */
class ExportContactMutation : Mutation<ExportContactMutation.Data, ExportContactMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the shared empty variables object, so the request body carries no variable values.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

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
   * Wraps the bytes in a new okio Buffer and defers to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
      Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source,
      this,
      scalarTypeAdapters)

  /**
   * contactUrl is non-null, which matches the field being declared non-optional below.
   */
  data class Data(
    val contactUrl: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], contactUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("contactUrl", "Core_exportContacts", null, false, null)
          
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! turns a null or missing value into a NullPointerException during parsing, instead
        // of producing a Data with a null URL.
        val contactUrl = reader.readString(RESPONSE_FIELDS[0])!!
        return Data(
            contactUrl = contactUrl
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "421871481489d99cacc32d5e533387a9ee397860fba896ee9270b538f8007b91"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExportContactMutation"
    }

    /**
     * Minified once, when the companion is initialized; the mutation selects a single field with
     * no arguments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ExportContactMutation {\n  contactUrl: Core_exportContacts\n}")
  }
}
