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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

data class SetPasswordMutation(val newPassword: String) : Mutation<SetPasswordMutation.Data, SetPasswordMutation.Data, Operation.Variables> {
  
  /**
   * Transient keeps the variables object, which captures newPassword, out of Java serialization of
   * this data class.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    
    override fun marshaller(): InputFieldMarshaller {
      // The password goes out as a plain String variable, matching the String! type declared in
      // QUERY_DOCUMENT.
      return InputFieldMarshaller { writer ->
        writer.writeString("newPassword", newPassword)
      }
    }
    
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["newPassword"] = newPassword
      return result
    }
  }
  
  override fun name(): OperationName = OPERATION_NAME
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun wrapData(data: Data?): Data? = data
  
  override fun variables(): Operation.Variables = variables
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
  
  override fun operationId(): String = OPERATION_ID
  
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
   * By default the request carries the full query text and is not sent as an automatic persisted
   * query.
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
  
  data class Data(val auth_setPassword: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], auth_setPassword)
    }
    
    companion object {
      /**
       * No alias is used, so the response key is the field name Auth_setPassword itself, while the
       * Kotlin property is auth_setPassword.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("Auth_setPassword", "Auth_setPassword", mapOf(
          "newPassword" to mapOf(
            "kind" to "Variable",
            "variableName" to "newPassword"
          )
        ), false, null)
      )
      
      operator fun invoke(reader: ResponseReader): Data =
          reader.run {
        // A null or missing result throws rather than being treated as false, since the field is
        // declared non-null.
        val auth_setPassword = readBoolean(RESPONSE_FIELDS[0])!!
        Data(auth_setPassword)
      }
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }
  
  companion object {
    /**
     * Sent in place of the query text for persisted queries; it must be regenerated together with
     * QUERY_DOCUMENT or the server will not match the operation.
     */
    const val OPERATION_ID: String = "1ef1d499efaaa9a401061dd7766a5c717d75f084fd3aafec04c2abc90e0ce96a"
    
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SetPasswordMutation(${'$'}newPassword: String!) {\n"
        + "  Auth_setPassword(newPassword: ${'$'}newPassword)\n"
        + "}")
    
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "SetPasswordMutation"
    }
  }
}
