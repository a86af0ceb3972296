/*
 * Defines a GraphQL query that fetches the suggested events of one community page by page,
 * together with the typed classes its response is parsed into. The outer class gives the Apollo
 * runtime its operation id, minified document and variables, and its parse and composeRequestBody
 * overloads hand off to the library's parser and request composer. Parsing runs top-down through
 * the companion invoke functions: Data, then Core_communities, Node, SuggestedEvents, and finally
 * Node1 and PageInfo. Node1 and PageInfo pass the same reader to fragment holders that build
 * EventBasicInfo and PageInfoBis. Each marshaller walks the same tree in the same field order to
 * write it back.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Pages through the events suggested to the user in one community; cursor defaults to absent so
 * the first request carries no paging argument.
 */
data class SuggestedEventsListQuery(
  val communityId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<SuggestedEventsListQuery.Data, SuggestedEventsListQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed id from the companion; the request composer uses it as this operation's
   * identifier.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. With communityId "c1" and an absent cursor the result is
    // {communityId=c1}. If the cursor was explicitly defined as null, the cursor key is still
    // present, with a null value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["communityId"] = communityId
      // An absent cursor is left out, so the server starts from the first page.
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      return result
    }

    // Writes the same variables for the request body, with communityId as the ID custom scalar.
    // The cursor is written only when it is defined; a defined null cursor passes null to
    // writeObject instead of omitting the key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("communityId", CustomType.ID, communityId)
      if (cursor.defined) {
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing hands the root reader to Data's companion invoke, which starts the top-down read of
   * the whole response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      responseReader -> Data(responseReader)
  }

  /**
   * The parsed and wrapped types are the same, so the data passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The other three parse overloads funnel into this one, converting byte strings to a Buffer and
   * using DEFAULT adapters when none are given.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By the parameter order of the three-argument overload, false and true mean no automatic
   * persisted-query mode and include the query document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response, holding the single non-null Core_communities connection.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_communities.marshaller())
    }

    companion object {
      /**
       * The filter argument {ids: [$communityId]} is stored as a variable reference that the
       * runtime resolves from the variables map. The false flag marks the field non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_communities", "Core_communities", mapOf<String, Any?>(
            "filter" to mapOf<String, Any?>("ids" to listOf(
                mapOf<String, Any?>("kind" to "Variable", "variableName" to "communityId")))),
            false, null)
      )

      /**
       * The !! makes a null Core_communities throw NullPointerException rather than produce a
       * partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Core_communities>(RESPONSE_FIELDS[0]) { Core_communities(it) }!!)
    }
  }

  data class Core_communities(
    val __typename: String = "Core_CommunityConnection",
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The lambda's parameter type is nullable, but the nodes list is non-null, so every node is
      // written in order.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * Reads __typename before the list, and both are required. map { it!! } rejects any null
       * entry, so a single null node fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Core_communities = Core_communities(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Node>(RESPONSE_FIELDS[1]) { it.readObject<Node> { Node(it) } }!!.map { it!! })
    }
  }

  /**
   * One community. suggestedEvents is nullable, matching the true flag on its field.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val suggestedEvents: SuggestedEvents?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], suggestedEvents?.marshaller())
    }

    companion object {
      /**
       * Only the cursor variable is listed as an argument here. The sort argument appears as a
       * literal in the document text and not in this map.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("suggestedEvents", "suggestedEvents", mapOf<String, Any?>(
            "cursor" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "cursor")),
            true, null)
      )

      /**
       * A null suggestedEvents object stays null; only __typename is forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<SuggestedEvents>(RESPONSE_FIELDS[1]) { SuggestedEvents(it) })
    }
  }

  /**
   * One page of events, ordered by beginsAt ascending per the document's sort argument, plus
   * optional page info.
   */
  data class SuggestedEvents(
    val __typename: String = "Core_EventConnection",
    val nodes: List<Node1>,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      /**
       * nodes is required and must be free of nulls, like the community list. pageInfo may be
       * absent, in which case it stays null.
       */
      operator fun invoke(reader: ResponseReader): SuggestedEvents = SuggestedEvents(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Node1>(RESPONSE_FIELDS[1]) { it.readObject<Node1> { Node1(it) } }!!.map { it!! },
        reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { PageInfo(it) })
    }
  }

  /**
   * One event, whose fields all come from the EventBasicInfo fragment held in fragments.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same object as __typename, not nested under a
     * separate key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment on the __typename field builds EventBasicInfo from the current reader. A
         * null result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo(it) }!!)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments, so the fragment reads this event object's fields
       * after __typename has been read.
       */
      operator fun invoke(reader: ResponseReader): Node1 =
          Node1(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    /**
     * Same shape as Node1: __typename first, then the PageInfoBis fields flattened into the same
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { PageInfoBis(it) }!!)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The cursors and paging flags come only through Fragments reading PageInfoBis from this
       * same reader.
       */
      operator fun invoke(reader: ResponseReader): PageInfo =
          PageInfo(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
    }
  }

  companion object {
    const val OPERATION_ID: String = "203a8e564d141d1b4f8dbd9c912a56a3a1406ef68dda020ddf828fcbc78bac2d"

    /**
     * Minified once, when the companion loads. Every fragment spread in the query is appended
     * after it, including MyVisitEventView, which is used inside EventBasicInfo, so the document
     * is complete on its own.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query SuggestedEventsListQuery(${'$'}communityId: ID!, ${'$'}cursor: Core_CursorPaginationInput) {
    |  Core_communities(filter: {ids: [${'$'}communityId]}) {
    |    __typename
    |    nodes {
    |      __typename
    |      suggestedEvents(cursor: ${'$'}cursor, sort: [{field: BEGINS_AT, order: ASC}]) {
    |        __typename
    |        nodes {
    |          __typename
    |          ...EventBasicInfo
    |        }
    |        pageInfo {
    |          __typename
    |          ...PageInfoBis
    |        }
    |      }
    |    }
    |  }
    |}
    |fragment PageInfoBis on Core_PageInfo {
    |  __typename
    |  startCursor
    |  endCursor
    |  hasNextPage
    |  hasPreviousPage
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
    """.trimMargin())

    /**
     * Returned by name(), and matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SuggestedEventsListQuery"
    }
  }
}
