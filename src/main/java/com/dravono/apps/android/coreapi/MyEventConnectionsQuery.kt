package com.dravono.apps.android.coreapi

import c3.j_2
import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.q_2
import okio.i_2
import java.io.IOException

/**
 * cursor defaults to an undefined value, so a query built with only eventId requests the first
 * page.
 */
data class MyEventConnectionsQuery(
  val eventId: String,
  val cursor: j_2<Core_CursorPaginationInput> = j_2.c.a()
) : o<MyEventConnectionsQuery.Data, MyEventConnectionsQuery.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): e3.m_2<Data> {
    return object : e3.m_2<Data> {
      override fun map(responseReader: e3.o): Data = Data.invoke(responseReader)
    }
  }

  /**
   * Data is both the parsed and the exposed type, so no conversion is needed.
   */
  override fun wrapData(data: Data): Data = data

  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    // The cursor is only sent when it has been defined.
    override fun valueMap(): Map<String, Any?> {
      val map = LinkedHashMap<String, Any?>()
      map["eventId"] = this@MyEventConnectionsQuery.eventId
      // An undefined cursor leaves the key out, which differs from sending null, so the server
      // sees no cursor argument at all on the first page.
      if (this@MyEventConnectionsQuery.cursor.b) {
        map["cursor"] = this@MyEventConnectionsQuery.cursor.a
      }
      return map
    }

    override fun marshaller(): f_2 {
      return object : f_2 {
        @Throws(IOException::class)
        override fun marshal(writer: g_2) {
          writer.b("eventId", CustomType.ID,
              this@MyEventConnectionsQuery.eventId)
          // This mirrors the check in valueMap so the serialized variables and the map always
          // agree on whether cursor is present.
          if (this@MyEventConnectionsQuery.cursor.b) {
            writer.c("cursor", this@MyEventConnectionsQuery.cursor.a?.marshaller())
          }
        }
      }
    }
  }

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so
   * the full query text is always sent.
   */
  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 {
    return h_2.a(this, false, true, scalarTypeAdapters)
  }

  fun composeRequestBody(): i_2 {
    return h_2.a(this, false, true, s_2.d_4)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 {
    return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data>
      = q_2.a(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh buffer so the source-based overload can do the parsing.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2):
      p_2<Data> {
    val source = gf.f_2()
    source.x0(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * These overloads fall back to the default scalar adapters when none are given.
   */
  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> {
    return parse(source, s_2.d_4)
  }

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> {
    return parse(byteString, s_2.d_4)
  }

  data class Data(
    val eventConnections: EventConnections
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 {
      return object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.b(RESPONSE_FIELDS[0],
              this@Data.eventConnections.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map and the hard-coded isConnectedOrSentRequest filter must stay in step with
       * the query text in QUERY_DOCUMENT, or cached and parsed fields will not line up with what
       * was requested.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.h("eventConnections", "Core_listEventPeople", mapOf(
            "eventId" to mapOf(
                "kind" to "Variable",
                "variableName" to "eventId"
              ),
            "cursor" to mapOf(
                "kind" to "Variable",
                "variableName" to "cursor"
              ),
            "filters" to listOf(
                mapOf(
                    "isConnectedOrSentRequest" to "true"
                  )
                )
          ), false, null)
      )

      fun Mapper(): e3.m_2<Data> {
        return object : e3.m_2<Data> {
          override fun map(responseReader: e3.o): Data = Data.invoke(responseReader)
        }
      }

      /**
       * eventConnections is declared non-null, so a null in the response throws here.
       */
      operator fun invoke(reader: e3.o): Data {
        return Data(
          eventConnections = reader.d(RESPONSE_FIELDS[0]) { reader ->
                EventConnections.invoke(reader)
              }!!
        )
      }
    }
  }

  data class EventConnections(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): e3.n_2 {
      return object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.e(RESPONSE_FIELDS[0], this@EventConnections.__typename)
          // A null list writes nothing; each node writes its own object in list order.
          writer.c(RESPONSE_FIELDS[1], this@EventConnections.nodes, lambda@ fun (list: List<Node>?, listItemWriter: e3.p_2.b_2) {
                  if (list == null) return
                  for (node in list) {
                    listItemWriter.c(node.marshaller())
                  }
                  return
                })
          writer.b(RESPONSE_FIELDS[2], this@EventConnections.pageInfo.marshaller())
          writer.i(RESPONSE_FIELDS[3], this@EventConnections.totalCount)
        }
      }
    }

    companion object {
      /**
       * The read and write order in invoke and marshaller indexes this array by position, so
       * reordering entries here means updating both.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.i("__typename", "__typename", null, false, null),
        c3.q_2.g.g("nodes", "nodes", null, false, null),
        c3.q_2.g.h("pageInfo", "pageInfo", null, false, null),
        c3.q_2.g.f("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): e3.m_2<EventConnections> {
        return object : e3.m_2<EventConnections> {
          override fun map(responseReader: e3.o): EventConnections =
              EventConnections.invoke(responseReader)
        }
      }

      /**
       * Every field is required: a missing __typename, nodes list, pageInfo or totalCount throws a
       * NullPointerException from !! instead of producing a partial result.
       */
      operator fun invoke(reader: e3.o): EventConnections {
        return EventConnections(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          nodes = reader.e(RESPONSE_FIELDS[1]) { reader ->
                reader.a { reader ->
                      Node.invoke(reader)
                    }}!!.map { it!! },
          pageInfo = reader.d(RESPONSE_FIELDS[2]) { reader ->
                PageInfo.invoke(reader)
              }!!,
          totalCount = reader.h(RESPONSE_FIELDS[3])!!
        )
      }
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 {
      return object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.e(RESPONSE_FIELDS[0], this@PageInfo.__typename)
          // The fragment writes its fields into the same writer, flattening them into this object
          // to match how invoke reads them back.
          this@PageInfo.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): e3.n_2 {
        return object : e3.n_2 {
          override fun marshal(writer: e3.p_2) {
            val pageInfoBis = this@Fragments.pageInfoBis
            writer.a(pageInfoBis.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): e3.m_2<Fragments> {
          return object : e3.m_2<Fragments> {
            override fun map(responseReader: e3.o): Fragments =
                Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: e3.o): Fragments {
          return Fragments(
            pageInfoBis = reader.b(RESPONSE_FIELDS[0]) { reader ->
                PageInfoBis.invoke(reader)
              }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.i("__typename", "__typename", null, false, null),
        c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): e3.m_2<PageInfo> {
        return object : e3.m_2<PageInfo> {
          override fun map(responseReader: e3.o): PageInfo = PageInfo.invoke(responseReader)
        }
      }

      operator fun invoke(reader: e3.o): PageInfo {
        // Fragments are read from this same reader rather than a nested object, because the
        // fragment fields sit beside __typename in the same JSON object.
        return PageInfo(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 {
      return object : e3.n_2 {
        override fun marshal(writer: e3.p_2) {
          writer.e(RESPONSE_FIELDS[0], this@Node.__typename)
          // Fragment fields are written inline into the node's object, the reverse of how invoke
          // reads them.
          this@Node.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): e3.n_2 {
        return object : e3.n_2 {
          override fun marshal(writer: e3.p_2) {
            val basicEventPersonInfo = this@Fragments.basicEventPersonInfo
            writer.a(basicEventPersonInfo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): e3.m_2<Fragments> {
          return object : e3.m_2<Fragments> {
            override fun map(responseReader: e3.o): Fragments =
                Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: e3.o): Fragments {
          return Fragments(
            basicEventPersonInfo = reader.b(RESPONSE_FIELDS[0]) { reader ->
                BasicEventPersonInfo.invoke(reader)
              }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.i("__typename", "__typename", null, false, null),
        c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): e3.m_2<Node> {
        return object : e3.m_2<Node> {
          override fun map(responseReader: e3.o): Node = Node.invoke(responseReader)
        }
      }

      /**
       * As with PageInfo, the fragment is parsed from the node's own reader, so
       * BasicEventPersonInfo shares the node's object.
       */
      operator fun invoke(reader: e3.o): Node {
        return Node(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    /**
     * This identifier is tied to the exact text of QUERY_DOCUMENT; changing the document without
     * changing this leaves the two describing different queries.
     */
    const val OPERATION_ID: String =
        "fa2721c715efd5764d19fce61426d17b8f30842ac29927c513772b23eb457789"

    /**
     * The query text and every fragment it spreads travel together in one string, so the server
     * can resolve BasicEventPersonInfo, EventBasicInfo, MyVisitEventView, UserInfo and PageInfoBis
     * without separate definitions.
     */
    val QUERY_DOCUMENT: String = k_2.a("query MyEventConnectionsQuery(\$eventId: ID!, \$cursor: Core_CursorPaginationInput) {\n" +
        "  eventConnections: Core_listEventPeople(eventId: \$eventId, cursor: \$cursor, filters: [{isConnectedOrSentRequest: true}]) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfoBis\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}")

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "MyEventConnectionsQuery"
    }
  }
}
