package com.dravono.apps.android.coreapi

import c3.j_2
import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.io.IOException

/**
 * Only userId is required; note and tags default to undefined and are then omitted from the
 * request.
 */
data class UpdateConnectionMutation(
  val userId: String,
  val note: j_2<String> = j_2.c.a(),
  val tags: j_2<List<Core_TagInput>> = j_2.c.a()
) : l_2<UpdateConnectionMutation.Data, UpdateConnectionMutation.Data, m_2.c_2> {
  /**
   * The variables object captures this instance's values and is kept out of serialization of the
   * data class.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = userId
      // Optional inputs are put in the map only when defined, so an unset note is left out of the
      // request entirely, while a defined value that is null is sent as an explicit null.
      if (note.b) {
        result["note"] = note.a
      }
      if (tags.b) {
        result["tags"] = tags.a
      }
      return result
    }

    override fun marshaller(): f_2 = f_2 { writer ->
      writer.b("userId", CustomType.ID, userId)
      if (note.b) {
        writer.f("note", note.a)
      }
      if (tags.b) {
        // A null tag list is written as null rather than an empty list; a non-null list writes
        // each tag through its own marshaller, in order.
        writer.e("tags", tags.a?.let { tagInputs ->
          g_2.c_2 { listItemWriter ->
            tagInputs.forEach { listItemWriter.c(it.marshaller()) }
          }
        })
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun wrapData(data: Data): Data = data

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { Data.invoke(it) }

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> =
      q_2.a(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> =
      parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * By default the request sends the full query document and does not use persisted queries.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val core_updateConnection: Core_updateConnection?
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.b(RESPONSE_FIELDS[0], core_updateConnection?.marshaller())
    }

    companion object {
      /**
       * The field arguments bind _id, note and tags to the operation variables by name, so these
       * names must match the keys in the variable map and the query document.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.h("Core_updateConnection", "Core_updateConnection", mapOf(
                "_id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "userId"
                ),
                "note" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "note"
                ),
                "tags" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "tags"
                )
        ), true, null)
      )

      operator fun invoke(reader: o): Data {
        val core_updateConnection = reader.d(RESPONSE_FIELDS[0]) { reader ->
          Core_updateConnection.invoke(reader) }
        return Data(
          core_updateConnection = core_updateConnection
        )
      }

      fun Mapper(): e3.m_2<Data> {
        return e3.m_2 { invoke(it) }
      }
    }
  }
  
  data class Core_updateConnection(
    val __typename: String = "Core_ConnectionUnion"
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: o): Core_updateConnection {
        // __typename is declared non-null in the response fields, so a response without it fails
        // here instead of building an object with a null name.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        return Core_updateConnection(
          __typename = __typename
        )
      }

      fun Mapper(): e3.m_2<Core_updateConnection> {
        return e3.m_2 { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * This id is sent in place of the document when queries are persisted, so it has to change
     * whenever QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "0f805c931ff480adab41ac3449404f606c2afde9fbcd634d4c9472a831b3ece7"

    val QUERY_DOCUMENT: String = k_2.a("""
    |mutation UpdateConnectionMutation(${'$'}userId: ID!, ${'$'}note: String, ${'$'}tags: [Core_TagInput!]) {
    |  Core_updateConnection(_id: ${'$'}userId, note: ${'$'}note, tags: ${'$'}tags) {
    |    __typename
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "UpdateConnectionMutation"
    }
  }
}
