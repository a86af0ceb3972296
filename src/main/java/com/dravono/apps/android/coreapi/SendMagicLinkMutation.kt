package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.type.Auth_Locale
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Only the email is required; locale defaults to absent rather than null.
 */
data class SendMagicLinkMutation(val email: String, val locale: Input<Auth_Locale> = Input.absent()) : Mutation<SendMagicLinkMutation.Data, SendMagicLinkMutation.Data, Operation.Variables> {
  
  /**
   * Transient keeps the anonymous variables object out of Java serialization of this data class;
   * it captures email and locale from the constructor.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("email", CustomType.AUTH_EMAILADDRESS, email)
        // An absent locale is left out of the request entirely, so the server applies its own
        // default; a present but null value is still written as an explicit null.
        if (locale.defined) {
          writer.writeString("locale", locale.value?.rawValue)
        }
      }
    }
    
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["email"] = email
      // Mirrors the marshaller: the key appears only when the locale was supplied, keeping the
      // value map and the request body in step.
      if (locale.defined) {
        result["locale"] = locale.value
      }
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
   * Defaults send the full query text and no persisted-query hash.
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
  
  data class Data(val success: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], success)
    }
    
    companion object {
      /**
       * The "success" alias and the argument map must match QUERY_DOCUMENT; renaming the alias in
       * one place but not the other breaks response reading.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("success", "Auth_sendMagicLinkToEmailAddress", mapOf(
          "emailAddress" to mapOf(
            "kind" to "Variable",
            "variableName" to "email"
          ),
          "locale" to mapOf(
            "kind" to "Variable",
            "variableName" to "locale"
          )
        ), false, null)
      )
      
      operator fun invoke(reader: ResponseReader): Data =
          reader.run {
        // The field is declared non-null, so a missing or null success value throws here instead
        // of yielding a Data with no answer.
        val success = readBoolean(RESPONSE_FIELDS[0])!!
        Data(success)
      }
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }
  
  companion object {
    /**
     * This identifier is what gets sent when the query text is omitted, so it must change whenever
     * QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String = "3d5137632ff2cb93102841c7cdc839fff6ec91ea1cfcbd204af0a66022671a98"
    
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendMagicLinkMutation(${'$'}email: Auth_EmailAddress!, ${'$'}locale: Auth_Locale) {\n"
        + "  success: Auth_sendMagicLinkToEmailAddress(emailAddress: ${'$'}email, locale: ${'$'}locale)\n"
        + "}")
    
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "SendMagicLinkMutation"
    }
  }
}
