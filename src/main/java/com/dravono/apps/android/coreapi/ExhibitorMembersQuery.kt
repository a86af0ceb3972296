/*
 * Describes one paged GraphQL query that lists the people of an event who pass an
 * exhibitor-membership filter, and turns the JSON reply into nested data classes. A request goes
 * out through variables(), which fills the $eventId, $exhibitorId, $limit and optional $after
 * slots of QUERY_DOCUMENT, and through composeRequestBody. A reply comes back through parse,
 * responseFieldMapper and Data.invoke, which calls TeamMembers.invoke, then Node.invoke and
 * PageInfo.invoke, and finally their Fragments.invoke. Each nested class keeps a private
 * RESPONSE_FIELDS array, and its invoke and marshaller must use the same indexes, so reading and
 * writing stay in step.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString

/**
 * The four properties are the query variables. Left at Input.absent(), after is not sent at all,
 * which requests the first page. The document asks PageInfoBis for startCursor and endCursor,
 * which can supply a cursor string for a later call.
 */
data class ExhibitorMembersQuery(
  val eventId: String,
  val exhibitorId: String,
  val limit: Int,
  val after: Input<String> = Input.absent()
) : Query<ExhibitorMembersQuery.Data, ExhibitorMembersQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed companion constant, so every instance reports the same identifier whatever
   * its variables are.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The other two composeRequestBody overloads funnel into this one with autoPersistQueries=false
   * and withQueryDocument=true, so by default the full document text goes into the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * All parse overloads end here; the byte-string form wraps its bytes in a buffer first, and the
   * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ExhibitorMembersQuery.Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ExhibitorMembersQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<ExhibitorMembersQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<ExhibitorMembersQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The data type and the wrapper type are both Data, so the value passes through unchanged,
   * including null.
   */
  override fun wrapData(wrapperData: ExhibitorMembersQuery.Data?): ExhibitorMembersQuery.Data? =
      wrapperData

  /**
   * Returns the single object held in the private field; it reads the constructor properties each
   * time it is asked.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Each call makes a new mapper. It is the entry point for parsing and hands the root reader to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<ExhibitorMembersQuery.Data>  = object :
      ResponseFieldMapper<ExhibitorMembersQuery.Data> {
    override fun map(responseReader: ResponseReader): ExhibitorMembersQuery.Data =
        Data.invoke(responseReader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. Example: eventId "e1", exhibitorId "x9" and limit 20 with
    // after absent give three entries; with after given there are four.
    override fun valueMap(): Map<String, Any?>  = mutableMapOf<String, Any?>().apply {
      put("eventId", eventId)
      put("exhibitorId", exhibitorId)
      put("limit", limit)
      // the cursor is only sent when it was given
      if (after.defined) {
        // after.value is put only after the presence check, so a null or unset value never lands in
        // the map typed Map<String, Any>.
        put("after", after.value)
      }
    }

    // Writes the same variables into the request body. The keys must match the $ names in
    // QUERY_DOCUMENT. Both ids go out as the CustomType.ID scalar through the adapters, and limit
    // goes out as a plain int.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("eventId", CustomType.ID, eventId)
        writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
        writer.writeInt("limit", limit)
        // This checks only whether the Input is defined, so a defined Input holding null still
        // reaches writeString.
        if (after.defined) {
          writer.writeString("after", after.value)
        }
      }
    }
  }

  /**
   * Root of the reply. It holds the single aliased field teamMembers.
   */
  data class Data(
    val teamMembers: TeamMembers
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Index 0 is the only entry. The nested marshaller writes the connection's own fields
        // inside this object.
        writer.writeObject(RESPONSE_FIELDS[0], teamMembers.marshaller())
      }
    }

    companion object {
      /**
       * The argument map mirrors the query text. Each kind/variableName pair points at a variable
       * name, first is bound to limit, and exhibitorId sits in a one-element list inside a
       * one-element filters list. The false flag marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("teamMembers", "Core_listEventPeople",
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
       * A missing or null teamMembers object makes the !! throw, so no Data is built from a
       * partial reply.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorMembersQuery.Data =
          reader.readObject(RESPONSE_FIELDS[0]) { reader ->
        TeamMembers.invoke(reader)
      }!!.let { Data(it) }

      /**
       * Same result as invoke, wrapped as a mapper for callers that need the ResponseFieldMapper
       * interface.
       */
      fun Mapper(): ResponseFieldMapper<Data>  = object : ResponseFieldMapper<ExhibitorMembersQuery.Data> {
        override fun map(responseReader: ResponseReader): ExhibitorMembersQuery.Data = invoke(responseReader)
      }
    }
  }

  /**
   * The connection object. nodes and totalCount are read as separate fields, so totalCount need
   * not equal nodes.size. For example, it could be 45 while a page with limit 20 holds 20 nodes.
   */
  data class TeamMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS index order: typename, list, page info and count. Each
     * node is written through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The lambda's value parameter is nullable by signature, so the safe call just writes
        // nothing when it is null.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        writer.writeInt(RESPONSE_FIELDS[3], totalCount)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorMembersQuery.TeamMembers {
        // Each !! here enforces the non-null flag set in RESPONSE_FIELDS. A null field throws
        // instead of yielding a half-built object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Two checks apply. The !! rejects a null list, and map { it!! } rejects any null element,
        // so a reply such as [node, null] fails the whole parse.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Node.invoke(reader)
          }
        }!!.map { it!! }
        val pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          PageInfo.invoke(reader)
        }!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
        return ExhibitorMembersQuery.TeamMembers(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      fun Mapper(): ResponseFieldMapper<TeamMembers>  = object : ResponseFieldMapper<ExhibitorMembersQuery.TeamMembers> {
        override fun map(responseReader: ResponseReader): ExhibitorMembersQuery.TeamMembers =
            invoke(responseReader)
      }
    }
  }

  /**
   * One person entry. Apart from __typename, all of its data lives in the BasicEventPersonInfo
   * fragment.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments.invoke receives the same reader, so the fragment's fields are read from the same
       * JSON object as this node's __typename.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorMembersQuery.Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ExhibitorMembersQuery.Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node>  = object :
          ResponseFieldMapper<ExhibitorMembersQuery.Node> {
        override fun map(responseReader: ResponseReader): ExhibitorMembersQuery.Node
            = invoke(responseReader)
      }
    }

    /**
     * Holds the parsed BasicEventPersonInfo fragment. The data class needs it to be non-null.
     */
    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      /**
       * Node.marshaller calls this with its own writer, so the fragment's fields are written next
       * to __typename rather than under a nested key.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(basicEventPersonInfo.marshaller())
        }
      }

      companion object {
        /**
         * This entry is a fragment condition on __typename; reader.readFragment calls the block to build
         * BasicEventPersonInfo, and the !! turns a null result into a parse failure.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            ExhibitorMembersQuery.Node.Fragments {
          val basicEventPersonInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo.invoke(reader)
          }!!
          return ExhibitorMembersQuery.Node.Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments>  = object :
            ResponseFieldMapper<ExhibitorMembersQuery.Node.Fragments> {
          override fun map(responseReader: ResponseReader):
              ExhibitorMembersQuery.Node.Fragments = invoke(responseReader)
        }
      }
    }
  }

  /**
   * Paging details for the connection. It follows the same pattern as Node, but its content comes
   * from the PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorMembersQuery.PageInfo
          {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ExhibitorMembersQuery.PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo>  = object :
          ResponseFieldMapper<ExhibitorMembersQuery.PageInfo> {
        override fun map(responseReader: ResponseReader):
            ExhibitorMembersQuery.PageInfo = invoke(responseReader)
      }
    }

    /**
     * Holds the parsed PageInfoBis fragment. As with the Node fragment, a null result is not
     * accepted.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(pageInfoBis.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            ExhibitorMembersQuery.PageInfo.Fragments {
          // A null fragment result makes the !! throw, so PageInfo never holds empty paging data.
          val pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis.invoke(reader)
          }!!
          return ExhibitorMembersQuery.PageInfo.Fragments(
            pageInfoBis = pageInfoBis
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments>  = object :
            ResponseFieldMapper<ExhibitorMembersQuery.PageInfo.Fragments> {
          override fun map(responseReader: ResponseReader):
              ExhibitorMembersQuery.PageInfo.Fragments = invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * A fixed string constant. Nothing here computes it from QUERY_DOCUMENT at runtime.
     */
    const val OPERATION_ID: String =
        "e30d783ebec369ab36af715946ee202bd482f71fabe08e284b7aac5fc8800f3f"

    /**
     * In a Kotlin raw string a bare $ would start a template, so ${'$'} produces a literal $.
     * trimMargin strips the | margins, and the minifier then shortens the text. Every fragment
     * reached through a spread is defined here, including the nested EventBasicInfo,
     * MyVisitEventView and UserInfo, because the server needs each spread's definition in the same
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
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

    /**
     * The name matches the query name in QUERY_DOCUMENT, ExhibitorMembers.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorMembers"
    }
  }
}
