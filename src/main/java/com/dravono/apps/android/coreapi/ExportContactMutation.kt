package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.f_2
import okio.i_2
import java.io.IOException

class ExportContactMutation : l_2<ExportContactMutation.Data, ExportContactMutation.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun wrapData(data: Data): Data = data

  /**
   * The mutation takes no arguments, so it shares the library's empty variables object instead of
   * defining its own.
   */
  override fun variables(): m_2.c_2 = m_2.a

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
    Data.invoke(responseReader)
  }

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
      f_2().x0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(
      source,
      this,
      scalarTypeAdapters)

  data class Data(
    val contactUrl: String
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], contactUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("contactUrl", "Core_exportContacts", null, false, null)
          
      )

      operator fun invoke(reader: o): Data {
        // The field is declared non-null, so a null from the reader fails here with a
        // NullPointerException rather than building Data with no URL.
        val contactUrl = reader.c(RESPONSE_FIELDS[0])!!
        return Data(
            contactUrl = contactUrl
        )
      }

      fun Mapper(): e3.m_2<Data> = e3.m_2 { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * This hash identifies the operation by id; changing QUERY_DOCUMENT without updating it leaves
     * the two out of step.
     */
    const val OPERATION_ID: String =
        "421871481489d99cacc32d5e533387a9ee397860fba896ee9270b538f8007b91"

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "ExportContactMutation"
    }

    /**
     * The alias contactUrl must stay in step with the name in RESPONSE_FIELDS and the Data
     * property.
     */
    val QUERY_DOCUMENT: String = k_2.a("mutation ExportContactMutation {\n  contactUrl: Core_exportContacts\n}")
  }
}
