/*
 * Describes the GraphQL mutation that registers a device identifier for an app and returns a
 * Boolean, in the form the Apollo client runtime consumes. The three constructor values become the
 * mutation's variables, which the runtime serializes alongside QUERY_DOCUMENT when
 * composeRequestBody is called. A reply is parsed through responseFieldMapper into Data, whose
 * single field is read and written through the shared RESPONSE_FIELDS descriptor. The variable
 * names in valueMap, in marshaller, in the descriptor's argument map and in the query text all
 * have to match.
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
import com.dravono.apps.android.coreapi.type.DeviceType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString

data class RegisterDeviceIdMutation(
  val appId: String,
  val deviceId: String,
  val deviceType: DeviceType
) : Mutation<RegisterDeviceIdMutation.Data, RegisterDeviceIdMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME
  override fun variables(): Operation.Variables = variables

  /**
   * The parsed Data is returned as it is, null included, because the data and wrapped types
   * coincide.
   */
  override fun wrapData(data: Data?) = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = appId
      this["deviceId"] = deviceId
      // valueMap keeps the DeviceType value itself, while marshaller below writes its rawValue
      // string, so the two views differ only in how the enum is represented.
      this["deviceType"] = deviceType
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      it.writeString("appId", appId)
      it.writeString("deviceId", deviceId)
      // The enum is sent as its rawValue text, which is what the DeviceType! variable in
      // QUERY_DOCUMENT receives.
      it.writeString("deviceType", deviceType.rawValue)
    }
  }



  data class Data(
      val registerDeviceId: Boolean
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeBoolean(RESPONSE_FIELDS[0], registerDeviceId)
    }

    companion object {
      /**
       * The response name and the field name are both "registerDeviceId" because the query uses no
       * alias. Each of the three arguments is bound to the variable of the same name, and false
       * makes the field non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean(
              "registerDeviceId", "registerDeviceId",
              mapOf(
                  "appId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "appId"
                  ),
                  "deviceId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "deviceId"
                  ),
                  "deviceType" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "deviceType"
                  )),
              false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
          // The !! throws when the reply carries null or omits registerDeviceId, so parsing never
          // yields a Data without a Boolean.
          val registerDeviceId: kotlin.Boolean = reader.readBoolean(RESPONSE_FIELDS[0])!!
          return Data(registerDeviceId)
      }

      /**
       * Builds a mapper that does the same as responseFieldMapper(), since both delegate to
       * invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }
  }

  companion object {

    /**
     * ${'$'} inserts a literal dollar sign that Kotlin would otherwise treat as interpolation.
     * trimMargin removes the "|" margins, and the result is minified once when the companion
     * object loads.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            |mutation RegisterDeviceIdMutation(${'$'}appId: String!, ${'$'}deviceId: String!, ${'$'}deviceType: DeviceType!) {
            |  registerDeviceId(appId: ${'$'}appId, deviceId: ${'$'}deviceId, deviceType: ${'$'}deviceType)
            |}
            """.trimMargin())

    /**
     * This is the fixed identifier that operationId() returns for this operation.
     */
    const val OPERATION_ID = "4063135d101c4c4b3823bef0420e5d6d12253e0976838afe19182bfe6638ecf0"

    val OPERATION_NAME = object: OperationName {
      override fun name(): String = "RegisterDeviceIdMutation"
    }
  }

  /**
   * Defaults to no automatic persisted query, the full query document sent, and the default scalar
   * adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Both single-argument parse overloads fill in ScalarTypeAdapters.DEFAULT and delegate to the
   * two-argument forms.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and reuses the BufferedSource overload, so all
   * parsing runs through SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

}
