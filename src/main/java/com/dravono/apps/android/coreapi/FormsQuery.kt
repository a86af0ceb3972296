package com.dravono.apps.android.coreapi

import c3.j_2
import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.FormFragment
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.q_2
import okio.i_2
import java.io.IOException

/**
 * planningId is required; cursor defaults to j_2.a(), and the variables consult cursor.b before
 * including it.
 */
data class FormsQuery(
  val planningId: String,
  val cursor: j_2<Core_CursorPaginationInput?> = j_2.a()
) : o<FormsQuery.Data, FormsQuery.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["planningId"] = planningId
      // The cursor entry is added only when cursor.b is true, so the map may lack the key entirely
      // instead of holding a null value.
      if (cursor.b) {
        result["cursor"] = cursor.a
      }
      return result
    }

    override fun marshaller(): f_2 = f_2 { writer ->
      writer.b("planningId", CustomType.ID, planningId)
      // This check must stay in step with the one in valueMap so the written variables and the map
      // hold the same keys.
      if (cursor.b) {
        writer.c("cursor", cursor.a?.marshaller())
      }
    }
  }

  override fun name(): n_2 = OPERATION_NAME

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
      Data(responseReader) }

  /**
   * The response data is returned unchanged because Data is used for both type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> = q_2.a(source, this,
      scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> = parse(gf.f_2().x0(byteString),
      scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = h_2.a(this, false, true,
      scalarTypeAdapters)

  /**
   * Uses false for autoPersistQueries, true for withQueryDocument, and the s_2.d_4 adapters, the
   * same as the one-argument overload.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    // __typename is written first, then the fragment writes its own fields into the same writer,
    // not a nested object.
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.i("__typename",
          "__typename", null, false, null), c3.q_2.i("__typename",
          "__typename", null, false, null))

      fun Mapper(): e3.m_2<PageInfo> = e3.m_2 { responseReader ->
          invoke(responseReader) }

      /**
       * A null __typename throws here, and the fragment fields are then read from the same reader
       * as this object.
       */
      operator fun invoke(reader: e3.o): PageInfo = PageInfo(reader.c(RESPONSE_FIELDS[0])!!,
          Fragments(reader))
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): e3.n_2 = e3.n_2 { writer -> writer.a(pageInfoBis.marshaller()) }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.e("__typename",
            "__typename", null))

        fun Mapper(): e3.m_2<Fragments> = e3.m_2 { responseReader ->
            invoke(responseReader) }

        operator fun invoke(reader: e3.o): Fragments {
          // The fragment is read against the same reader, and a null result throws instead of
          // producing an empty Fragments.
          val pageInfoBis = reader.b<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis(reader) }!!
          return Fragments(pageInfoBis)
        }
      }
    }
  }

  data class Node(
    val __typename: String = "Core_Form",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.i("__typename",
          "__typename", null, false, null), c3.q_2.i("__typename",
          "__typename", null, false, null))

      fun Mapper(): e3.m_2<Node> = e3.m_2 { responseReader ->
          invoke(responseReader) }

      /**
       * Same pattern as PageInfo: __typename is required, and FormFragment is read from the same
       * reader.
       */
      operator fun invoke(reader: e3.o): Node = Node(reader.c(RESPONSE_FIELDS[0])!!,
          Fragments(reader))
    }

    data class Fragments(
      val formFragment: FormFragment
    ) {
      fun marshaller(): e3.n_2 = e3.n_2 { writer ->
          writer.a(formFragment.marshaller()) }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.e("__typename",
            "__typename", null))

        fun Mapper(): e3.m_2<Fragments> = e3.m_2 { responseReader ->
            invoke(responseReader) }

        operator fun invoke(reader: e3.o): Fragments {
          val formFragment = reader.b<FormFragment>(RESPONSE_FIELDS[0]) { reader ->
              FormFragment(reader) }!!
          return Fragments(formFragment)
        }
      }
    }
  }

  data class Forms(
    val __typename: String = "Core_FormsConnection",
    val totalCount: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.i(RESPONSE_FIELDS[1], totalCount)
      writer.b(RESPONSE_FIELDS[2], pageInfo.marshaller())
      // Each node is written with its own marshaller, and a null list writes no items.
      writer.c(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.c(value.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.i("__typename",
          "__typename", null, false, null), c3.q_2.f("totalCount", "totalCount",
          null, false, null), c3.q_2.h("pageInfo", "pageInfo", null, false,
          null), c3.q_2.g("nodes", "nodes", null, false, null))

      fun Mapper(): e3.m_2<Forms> = e3.m_2 { responseReader ->
          invoke(responseReader) }

      /**
       * Reader calls index RESPONSE_FIELDS by position, so 0 to 3 must keep the order __typename,
       * totalCount, pageInfo, nodes used by both invoke and marshaller.
       */
      operator fun invoke(reader: e3.o): Forms = Forms(reader.c(RESPONSE_FIELDS[0])!!,
          reader.h(RESPONSE_FIELDS[1])!!, reader.d<PageInfo>(RESPONSE_FIELDS[2]) {
          reader -> PageInfo(reader) }!!, reader.e<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.a<Node> { reader -> Node(reader) } }!!.map {
          // Each list element is forced non-null, so a null entry in nodes throws a
          // NullPointerException rather than being dropped.
          it!!
        })
    }
  }

  data class Core_planning(
    val __typename: String = "Core_Planning",
    val forms: Forms
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.b(RESPONSE_FIELDS[1], forms.marshaller())
    }

    companion object {
      /**
       * The forms field takes its cursor argument from the variable named "cursor", which must
       * match the key written in valueMap and the $cursor name in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.i("__typename",
          "__typename", null, false, null), c3.q_2.h("forms", "forms", mapOf(
          "cursor" to mapOf("kind" to "Variable",
          "variableName" to "cursor")), false, null))

      fun Mapper(): e3.m_2<Core_planning> = e3.m_2 { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: e3.o): Core_planning = Core_planning(reader.c(RESPONSE_FIELDS[0])!!,
          reader.d<Forms>(RESPONSE_FIELDS[1]) { reader -> Forms(reader) }!!)
    }
  }

  data class Data(
    val core_planning: Core_planning
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.b(RESPONSE_FIELDS[0], core_planning.marshaller())
    }

    companion object {
      /**
       * The _id argument is bound to the variable "planningId", so renaming that key in valueMap
       * or the document breaks the binding.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.h("Core_planning", "Core_planning", mapOf(
          "_id" to mapOf("kind" to "Variable",
          "variableName" to "planningId")), false, null))

      fun Mapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
          invoke(responseReader) }

      /**
       * A missing Core_planning object makes the !! throw, so Data is never built without one.
       */
      operator fun invoke(reader: e3.o): Data = Data(reader.d<Core_planning>(RESPONSE_FIELDS[0])
          { reader -> Core_planning(reader) }!!)
    }
  }

  companion object {
    const val OPERATION_ID: String = "67fb6a55731811e61b0b6849bc560cec14ff42b1cb79241ad7c15c79063f306e"

    /**
     * Every selection asks for __typename, which the readers require through !! at each level, so
     * removing it from the document makes parsing throw.
     */
    val QUERY_DOCUMENT: String = k_2.a("query FormsQuery(\$planningId: ID!, \$cursor: Core_CursorPaginationInput) {\n  Core_planning(_id: \$planningId) {\n    __typename\n    forms(cursor: \$cursor) {\n      __typename\n      totalCount\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n      nodes {\n        __typename\n        ...FormFragment\n      }\n    }\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment FormFragment on Core_Form {\n  __typename\n  id\n  name\n  type\n  createdAt\n  isAllowedToManage\n  creator {\n    __typename\n    ... on Core_SelfUser {\n      _id\n    }\n  }\n  replies: uniqueRepliesByDefinition {\n    __typename\n    definition {\n      __typename\n      ...SelectFieldDefinition\n      ...MultipleSelectFieldDefinition\n    }\n    uniqueUserReplyCount\n    replies {\n      __typename\n      totalCount\n      isCorrectAnswer\n      value {\n        __typename\n        ... on Core_SelectFieldValue {\n          text\n        }\n      }\n      isMyOwnReply: ownReply\n    }\n  }\n  availableFrom\n  availableUntil\n  uniqueUserRepliesCount\n  formFields {\n    __typename\n    ... on Core_FormField {\n      fieldDefinition {\n        __typename\n        ...SelectFieldDefinition\n        ...MultipleSelectFieldDefinition\n      }\n    }\n  }\n}\nfragment SelectFieldDefinition on Core_SelectFieldDefinition {\n  __typename\n  id\n  name\n  selectOptions {\n    __typename\n    ...SelectOptionsValue\n  }\n}\nfragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {\n  __typename\n  id\n  name\n  maxChoices\n  selectOptions {\n    __typename\n    ...SelectOptionsValue\n  }\n}\nfragment SelectOptionsValue on Core_SelectOptionsValue {\n  __typename\n  text\n  value\n}")

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "FormsQuery"
    }
  }
}
