package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.util.LinkedHashMap

data class UpdateUserMutation(
  val userData: Core_UserInput
) : l_2<UpdateUserMutation.Data, UpdateUserMutation.Data, m_2.c_2> {
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    // The map holds the input object itself; the marshaller below writes it through its own
    // marshaller.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      this["userData"] = this@UpdateUserMutation.userData
    }

    override fun marshaller(): f_2 = object : f_2 {
      override fun marshal(writer: g_2) {
        writer.c("userData", this@UpdateUserMutation.userData.marshaller())

      }
    }
  }

  /**
   * This overload passes false for the query document and true for the operation identifier, so
   * the request carries OPERATION_ID without the document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
      h_2.a(
    this@UpdateUserMutation, false, true, scalarTypeAdapters)

  override fun name(): n_2 = OPERATION_NAME

  override fun variables(): m_2.c_2 = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * Each overload without adapters falls back to s_2.d_4, so callers get the same default scalar
   * handling everywhere.
   */
  override fun composeRequestBody(): i_2 = composeRequestBody(s_2.d_4)

  override fun parse(byteString: i_2, scalarTypeAdapters: s_2):
      p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  override fun parse(source: gf.h_2): p_2<Data> = parse(source,
      s_2.d_4)

  override fun composeRequestBody(
    sendQueryDocument: Boolean,
    sendOperationIdentifier: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(
    this@UpdateUserMutation, sendQueryDocument, sendOperationIdentifier, scalarTypeAdapters)

  override fun parse(byteString: i_2): p_2<Data> = parse(byteString,
      s_2.d_4)

  override fun parse(source: gf.h_2, scalarTypeAdapters: s_2):
      p_2<Data> = q_2.a(source, this, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): e3.m_2<Data> = object : e3.m_2<Data> {
    override fun map(responseReader: o): Data = Data(responseReader)
  }

  data class Self(
    val __typename: String = "Core_SelfUser",
    val id: String
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], this@Self.__typename)
      writer.h(RESPONSE_FIELDS[1] as c3.q_2.d_2, this@Self.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("__typename", "__typename", null, false, null),
          c3.q_2.g.b("id", "_id", null, false,
          CustomType.ID, null)
      )

      operator fun invoke(reader: o): Self {
        // Both fields are declared non-null, so a response missing either one fails here rather
        // than producing a partial Self.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val id = reader.j<String>(RESPONSE_FIELDS[1] as c3.q_2.d_2)!!

        return Self(__typename = __typename, id = id)
      }

      fun Mapper(): e3.m_2<Self> = object : e3.m_2<Self> {
        override fun map(responseReader: o): Self = Self(responseReader)
      }
    }
  }

  data class Data(
    val self: Self?
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.b(RESPONSE_FIELDS[0], this@Data.self?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.h("self", "Core_updateUser", mapOf(
              "userData" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "userData"
              )
          ), true, null)
      )

      operator fun invoke(reader: o): Data {
        // self is nullable in the field list, so a null Core_updateUser result gives Data with
        // self = null instead of failing.
        val self = reader.d(RESPONSE_FIELDS[0]) { reader -> Self(reader) }

        return Data(self = self)
      }

      fun Mapper(): e3.m_2<Data> = object : e3.m_2<Data> {
        override fun map(responseReader: o): Data = Data(responseReader)
      }
    }
  }

  companion object {
    /**
     * Used in place of the query text when the document is not sent, so it has to stay paired with
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "8c23f31fe936c6ba426113e015911a7ef0602932844b49889016813e0482a8d7"

    val QUERY_DOCUMENT: String = k_2.a("mutation UpdateUserMutation(\$userData: Core_UserInput!) {\n"
      + "  self: Core_updateUser(userData: \$userData) {\n"
      + "    __typename\n"
      + "    id: _id\n"
      + "  }\n"
      + "}")

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "UpdateUserMutation"
    }
  }
}
