package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.io.IOException

data class ExportConnectionInfoAsPdfMutation(
  val id: String
) : l_2<ExportConnectionInfoAsPdfMutation.Data, ExportConnectionInfoAsPdfMutation.Data, m_2.c_2> {
  /**
   * Transient keeps the variables object out of Java serialization; it is rebuilt from id whenever
   * the data class is constructed.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    // The marshaller writes id with the ID custom type so scalar adapters encode it as the
    // schema's ID, not a plain string.
    override fun marshaller(): f_2 = f_2 { writer ->
      writer.b("id", CustomType.ID, id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun wrapData(data: Data): Data = data

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Defaults send the full query document without persisted-query mode, using the default scalar
   * adapters.
   */
  fun composeRequestBody(): i_2 = composeRequestBody(false, true, s_2.d_4)

  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = composeRequestBody(
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString,
      s_2.d_4)

  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(
      gf.f_2().x0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(
      source,
      this,
      scalarTypeAdapters)

  data class Data(
    val url: String?
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("url", "Core_exportConnectionInfoAsPdf", mapOf(
              "id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "id"
              )
          ), true, null)
          
      )

      operator fun invoke(reader: o): Data {
        // No null check here because url is optional; Data carries a null straight through.
        val url = reader.c(RESPONSE_FIELDS[0])
        return Data(
            url = url
        )
      }

      fun Mapper(): e3.m_2<Data> = e3.m_2 { reader -> invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e9ea7db681d561d371a2eb835fb8b0b3cdaa655215b7a06dc14e4eea76811615"

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "ExportConnectionInfoAsPdfMutation"
    }

    /**
     * The alias url in the document must match the response field name read in Data, or the value
     * comes back missing.
     */
    val QUERY_DOCUMENT: String = k_2.a("mutation ExportConnectionInfoAsPdfMutation(\$id:ID!) {\n  url: Core_exportConnectionInfoAsPdf(id: \$id)\n}")
  }
}
