package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.type.DeviceType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2

/**
 * Registers a device for the given app; the server answers with a single non-null Boolean.
 */
data class RegisterDeviceIdMutation(
  val appId: String,
  val deviceId: String,
  val deviceType: DeviceType
) : l_2<RegisterDeviceIdMutation.Data, RegisterDeviceIdMutation.Data, m_2.c_2> {

  override fun operationId(): String = OPERATION_ID
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): n_2 = OPERATION_NAME
  override fun variables(): m_2.c_2 = variables

  override fun wrapData(data: Data?) = data

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2.a {
    Data.invoke(it)
  }

  /**
   * Transient so serialization skips the variables object; it is recreated from the constructor
   * properties.
   */
  @Transient
  private val variables: m_2.c_2 = object: m_2.c_2 {
    // valueMap keeps the DeviceType enum itself, whereas the marshaller below writes its rawValue
    // string; the wire format depends on the marshaller.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["appId"] = appId
      this["deviceId"] = deviceId
      this["deviceType"] = deviceType
    }

    override fun marshaller(): f_2 = f_2.a {
      it.f("appId", appId)
      it.f("deviceId", deviceId)
      // rawValue is sent because the GraphQL DeviceType enum is serialized as its string name.
      it.f("deviceType", deviceType.rawValue)
    }
  }



  data class Data(
      val registerDeviceId: Boolean
  ) : m_2.b_2 {

    override fun marshaller(): e3.n_2 = e3.n_2.a {
      it.g(RESPONSE_FIELDS[0], registerDeviceId)
    }

    companion object {
      /**
       * Every argument is bound by variable name, so these names must match the $-variables
       * declared in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.a(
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

      operator fun invoke(reader: o): Data {
          // Non-null assertion: a null or absent registerDeviceId fails parsing with an exception
          // rather than defaulting to false.
          val registerDeviceId: kotlin.Boolean = reader.g(RESPONSE_FIELDS[0])!!
          return Data(registerDeviceId)
      }

      fun Mapper(): e3.m_2<Data> {
        return e3.m_2.a {
          invoke(it)
        }
      }
    }
  }

  companion object {

    val QUERY_DOCUMENT = k_2.a("""
            |mutation RegisterDeviceIdMutation(${'$'}appId: String!, ${'$'}deviceId: String!, ${'$'}deviceType: DeviceType!) {
            |  registerDeviceId(appId: ${'$'}appId, deviceId: ${'$'}deviceId, deviceType: ${'$'}deviceType)
            |}
            """.trimMargin())

    /**
     * Tied to the exact QUERY_DOCUMENT text; editing the document without updating this id breaks
     * persisted-query matching.
     */
    const val OPERATION_ID = "4063135d101c4c4b3823bef0420e5d6d12253e0976838afe19182bfe6638ecf0"

    val OPERATION_NAME = object: n_2 {
      override fun name(): String = "RegisterDeviceIdMutation"
    }
  }

  /**
   * Sends the full document without auto-persisting, with the default scalar adapters.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = h_2.a(this, false, true, scalarTypeAdapters)

  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a buffer and reuses the source-based parser.
   */
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

}
