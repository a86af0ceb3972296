package com.dravono.apps.android.coreapi

import c3.j_2
import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.q_2
import okio.i_2

data class ExhibitorMembersQuery(
  val eventId: String,
  val exhibitorId: String,
  val limit: Int,
  val after: j_2<String> = j_2.c.a()
) : o<ExhibitorMembersQuery.Data, ExhibitorMembersQuery.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * All parse overloads end here; the byte-string form wraps its bytes in a buffer first, and the
   * overloads without adapters fall back to s_2.d_4.
   */
  override fun parse(source: gf.h_2, scalarTypeAdapters: s_2):
      p_2<ExhibitorMembersQuery.Data> = q_2.a(source, this, scalarTypeAdapters)

  override fun parse(byteString: i_2, scalarTypeAdapters: s_2):
      p_2<ExhibitorMembersQuery.Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  override fun parse(source: gf.h_2): p_2<ExhibitorMembersQuery.Data> =
      parse(source, s_2.d_4)

  override fun parse(byteString: i_2): p_2<ExhibitorMembersQuery.Data> =
      parse(byteString, s_2.d_4)

  /**
   * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so the
   * full query text is always included.
   */
  override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = composeRequestBody(
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(): i_2 = composeRequestBody(false, true,
      s_2.d_4)

  override fun wrapData(wrapperData: ExhibitorMembersQuery.Data): ExhibitorMembersQuery.Data =
      wrapperData

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): e3.m_2<ExhibitorMembersQuery.Data>  = object :
      e3.m_2<ExhibitorMembersQuery.Data> {
    override fun map(responseReader: e3.o): ExhibitorMembersQuery.Data =
        Data.invoke(responseReader)
  }

  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any>  = mutableMapOf<String, Any>().apply {
      put("eventId", eventId)
      put("exhibitorId", exhibitorId)
      put("limit", limit)
      // the cursor is only sent when it was given
      if (after.b) {
        // after.a is put only after the presence check, so a null or unset value never lands in
        // the map typed Map<String, Any>.
        put("after", after.a)
      }
    }

    override fun marshaller(): f_2 = object : f_2 {
      override fun marshal(writer: g_2) {
        writer.b("eventId", CustomType.ID, eventId)
        writer.b("exhibitorId", CustomType.ID, exhibitorId)
        writer.a("limit", limit)
        // The marshaller mirrors valueMap: an absent cursor leaves "after" out of the written
        // variables entirely, so the first page is requested without it.
        if (after.b) {
          writer.f("after", after.a as String)
        }
      }
    }
  }

  data class Data(
    val teamMembers: TeamMembers
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = object : e3.n_2 {
      override fun marshal(writer: e3.p_2) {
        writer.b(RESPONSE_FIELDS[0], teamMembers.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds each GraphQL argument to a variable name; the names here must match
       * the keys written by valueMap and the marshaller, or the field resolves with missing
       * arguments.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.h("teamMembers", "Core_listEventPeople",
              mapOf(
                  "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"
                  ),
                  "cursor" to mapOf(
                      "after" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "after"
                      ),
                      "first" to mapOf(
                          "kind" to "Variable",
                          "variableName" to "limit"
                      )
                  ),
                  "filters" to listOf(
                      mapOf(
                          "shouldBeMemberOnBravano" to listOf(
                              mapOf(
                                  "kind" to "Variable",
                                  "variableName" to "exhibitorId"
                              )
                          )
                      )
                  )
              ), false, null)
      )

      /**
       * The !! makes a missing teamMembers field fail the parse with an exception instead of
       * building Data with a null connection.
       */
      operator fun invoke(reader: e3.o): ExhibitorMembersQuery.Data =
          reader.d(RESPONSE_FIELDS[0]) { reader ->
        TeamMembers.invoke(reader)
      }!!.let { Data(it) }

      fun Mapper(): e3.m_2<Data>  = object : e3.m_2<ExhibitorMembersQuery.Data> {
        override fun map(responseReader: e3.o): ExhibitorMembersQuery.Data = invoke(responseReader)
      }
    }
  }

  data class TeamMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): e3.n_2 = object : e3.n_2 {
      override fun marshal(writer: e3.p_2) {
        writer.e(RESPONSE_FIELDS[0], __typename)
        writer.c(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.c(it.marshaller()) } }
        writer.b(RESPONSE_FIELDS[2], pageInfo.marshaller())
        writer.i(RESPONSE_FIELDS[3], totalCount)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("__typename", "__typename", null, false, null),
          c3.q_2.g.g("nodes", "nodes", null, false, null),
          c3.q_2.g.h("pageInfo", "pageInfo", null, false, null),
          c3.q_2.g.f("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: e3.o): ExhibitorMembersQuery.TeamMembers {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Every node in the list must be non-null: the outer !! rejects an absent list, and map {
        // it!! } throws on the first null element, so an empty list is accepted but a list holding
        // null is not.
        val nodes = reader.e<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.a { reader ->
            Node.invoke(reader)
          }
        }!!.map { it!! }
        val pageInfo = reader.d(RESPONSE_FIELDS[2]) { reader ->
          PageInfo.invoke(reader)
        }!!
        // totalCount is required; a null value throws here rather than defaulting to zero.
        val totalCount = reader.h(RESPONSE_FIELDS[3])!!
        return ExhibitorMembersQuery.TeamMembers(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      fun Mapper(): e3.m_2<TeamMembers>  = object : e3.m_2<ExhibitorMembersQuery.TeamMembers> {
        override fun map(responseReader: e3.o): ExhibitorMembersQuery.TeamMembers =
            invoke(responseReader)
      }
    }
  }

  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = object : e3.n_2 {
      override fun marshal(writer: e3.p_2) {
        writer.e(RESPONSE_FIELDS[0], __typename)
        // The fragment marshaller writes into the same writer, so its fields land beside
        // __typename at the node level, matching how they were read.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Both entries read "__typename": the first is the plain field, the second is unused by
       * invoke, which hands the same reader to Fragments to read the fragment fields.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("__typename", "__typename", null, false, null),
          c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: e3.o): ExhibitorMembersQuery.Node {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as the node itself, because the fragment fields are
        // spread inline on the node rather than nested under their own key.
        val fragments = Fragments.invoke(reader)
        return ExhibitorMembersQuery.Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): e3.m_2<Node>  = object :
          e3.m_2<ExhibitorMembersQuery.Node> {
        override fun map(responseReader: e3.o): ExhibitorMembersQuery.Node
            = invoke(responseReader)
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): e3.n_2 = object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.a(basicEventPersonInfo.marshaller())
        }
      }

      companion object {
        /**
         * This entry is a fragment condition on __typename; reader.b calls the block to build
         * BasicEventPersonInfo, and the !! turns a null result into a parse failure.
         */
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
            c3.q_2.g.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: e3.o):
            ExhibitorMembersQuery.Node.Fragments {
          val basicEventPersonInfo = reader.b(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo.invoke(reader)
          }!!
          return ExhibitorMembersQuery.Node.Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        fun Mapper(): e3.m_2<Fragments>  = object :
            e3.m_2<ExhibitorMembersQuery.Node.Fragments> {
          override fun map(responseReader: e3.o):
              ExhibitorMembersQuery.Node.Fragments = invoke(responseReader)
        }
      }
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = object : e3.n_2 {
      override fun marshal(writer: e3.p_2) {
        writer.e(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.i("__typename", "__typename", null, false, null),
          c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: e3.o): ExhibitorMembersQuery.PageInfo
          {
        // The same inline-spread pattern as Node: __typename is read first, then PageInfoBis is
        // built from the same reader.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ExhibitorMembersQuery.PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): e3.m_2<PageInfo>  = object :
          e3.m_2<ExhibitorMembersQuery.PageInfo> {
        override fun map(responseReader: e3.o):
            ExhibitorMembersQuery.PageInfo = invoke(responseReader)
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): e3.n_2 = object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.a(pageInfoBis.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
            c3.q_2.g.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: e3.o):
            ExhibitorMembersQuery.PageInfo.Fragments {
          val pageInfoBis = reader.b(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis.invoke(reader)
          }!!
          return ExhibitorMembersQuery.PageInfo.Fragments(
            pageInfoBis = pageInfoBis
          )
        }

        fun Mapper(): e3.m_2<Fragments>  = object :
            e3.m_2<ExhibitorMembersQuery.PageInfo.Fragments> {
          override fun map(responseReader: e3.o):
              ExhibitorMembersQuery.PageInfo.Fragments = invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * The operation id is sent in place of the query text when persisted queries are used, so it
     * has to change whenever QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "e30d783ebec369ab36af715946ee202bd482f71fabe08e284b7aac5fc8800f3f"

    /**
     * The document carries every fragment it spreads, including nested ones such as
     * EventBasicInfo, MyVisitEventView and UserInfo, because the server parses the text as a
     * whole.
     */
    val QUERY_DOCUMENT: String = k_2.a("""
    |query ExhibitorMembers(${'$'}eventId: ID!, ${'$'}exhibitorId: ID!, ${'$'}limit: Int!, ${'$'}after: String) {
    |  teamMembers: Core_listEventPeople(eventId: ${'$'}eventId, cursor: {after: ${'$'}after, first: ${'$'}limit}, filters: [{shouldBeMemberOnBravano: [${'$'}exhibitorId]}]) {
    |    __typename
    |    nodes {
    |      __typename
    |      ...BasicEventPersonInfo
    |    }
    |    pageInfo {
    |      __typename
    |      ...PageInfoBis
    |    }
    |    totalCount
    |  }
    |}
    |fragment BasicEventPersonInfo on Core_EventPerson {
    |  __typename
    |  id
    |  userId
    |  firstName
    |  lastName
    |  jobTitle
    |  organization
    |  event {
    |    __typename
    |    ...EventBasicInfo
    |  }
    |  photoUrl
    |  userInfo {
    |    __typename
    |    ...UserInfo
    |  }
    |  type {
    |    __typename
    |    value
    |  }
    |}
    |fragment EventBasicInfo on Core_Event {
    |  __typename
    |  id: _id
    |  title
    |  beginsAt(format: ISO8601)
    |  bannerUrl
    |  endsAt(format: ISO8601)
    |  type
    |  timezone
    |  contents {
    |    __typename
    |    views {
    |      __typename
    |      ...MyVisitEventView
    |    }
    |  }
    |  userStatus {
    |    __typename
    |    isAdmin
    |    isAttending
    |  }
    |  canRegister
    |  ticketUrl
    |  community {
    |    __typename
    |    id
    |  }
    |}
    |fragment MyVisitEventView on Core_EventMyVisitView {
    |  __typename
    |  tabs
    |}
    |fragment UserInfo on Core_UserInfo {
    |  __typename
    |  hasReceivedRequest
    |  hasSentRequest
    |  isConnected
    |  isSelf
    |  isUser
    |  presenceStatus
    |}
    |fragment PageInfoBis on Core_PageInfo {
    |  __typename
    |  startCursor
    |  endCursor
    |  hasNextPage
    |  hasPreviousPage
    |}
    """.trimMargin())

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "ExhibitorMembers"
    }
  }
}
