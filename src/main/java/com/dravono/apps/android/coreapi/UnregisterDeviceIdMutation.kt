/*
 * Defines a GraphQL mutation that sends one device id to unRegisterDeviceId and reads back its
 * result into Data. The outer class gives the Apollo runtime its operation id, minified document
 * and variables. Data's companion invoke is the only parsing entry, reached either through
 * responseFieldMapper or through Data.Mapper. All parse and composeRequestBody overloads end in
 * the library's parser and composer, using DEFAULT scalar adapters when none are passed.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Removes a device's push token; the server answers with a single non-null Boolean.
 */
data class UnregisterDeviceIdMutation(
  val deviceId: String
) : Mutation<UnregisterDeviceIdMutation.Data, UnregisterDeviceIdMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME
  override fun variables(): Operation.Variables = variables

  /**
   * Data is returned as is, so a null result stays null.
   */
  override fun wrapData(data: Data?) = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * Transient so the variables object is not serialized with the mutation; it reads deviceId from
   * this instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["deviceId"] = deviceId
    }

    // deviceId is written as a plain String, matching the String! variable type declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      it.writeString("deviceId", deviceId)
    }
  }

  data class Data(
      val unRegisterDeviceId: Boolean
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeBoolean(RESPONSE_FIELDS[0], unRegisterDeviceId)
    }

    companion object {
      /**
       * The argument map binds the field's deviceId argument to the operation variable of the same
       * name. The false flag marks the field non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean(
              "unRegisterDeviceId", "unRegisterDeviceId",
              mapOf(
                  "deviceId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "deviceId"
                  )),
              false, null)
      )

      /**
       * A missing or null Boolean throws NullPointerException through !!, so Data never holds a
       * substituted false.
       */
      operator fun invoke(reader: ResponseReader): Data =
          Data(reader.readBoolean(RESPONSE_FIELDS[0])!!)

      /**
       * Same parsing as invoke, wrapped as a mapper object for callers that need one.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {

    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            |mutation UnregisterDeviceIdMutation(${'$'}deviceId: String!) {
            |  unRegisterDeviceId(deviceId: ${'$'}deviceId)
            |}
            """.trimMargin())

    const val OPERATION_ID = "6490125f928f6c5cc0f76a2bf74df9dc02abc8b930484120982136f8ea7e3ce5"

    val OPERATION_NAME = object: OperationName {
      override fun name(): String = "UnregisterDeviceIdMutation"
    }
  }

  /**
   * false and true mean no automatic persisted-query mode and include the document text, as in the
   * three-argument overload's parameter order.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * The two adapter-free overloads use DEFAULT. The ByteString overloads copy into a Buffer first,
   * so all four parse calls end in SimpleOperationResponseParser.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
}
