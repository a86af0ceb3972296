/*
 * Builds and decodes one Apollo GraphQL query that fetches a page of pending connection requests,
 * together with a separate count of unseen ones. The query class supplies the fixed document, name
 * and id, turns its optional cursor into request variables, and composes the request body. A
 * response is parsed by SimpleOperationResponseParser, which calls the response field mapper. That
 * mapper builds Data, which in turn builds ConnectionRequests, PageInfo, each Node with its
 * fragment, and UnseenCount, each reading its own RESPONSE_FIELDS by index. Every nested type also
 * has a marshaller that writes the same fields back by the same indices, so readers, writers,
 * field arrays and the query document must stay in step.
 */
package com.dravono.apps.android.coreapi.notifications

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The cursor defaults to Input.absent(), so a plain ConnectionRequestsQuery() sends no cursor
 * variable at all; pass a defined input to send one.
 */
data class ConnectionRequestsQuery(
  val cursor: Input<Core_CursorPaginationInput?> = Input.absent()
) : Query<ConnectionRequestsQuery.Data, ConnectionRequestsQuery.Data, Operation.Variables> {
  // Only a defined cursor is sent as a variable
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. With an absent cursor the map is empty, while a cursor that
    // is defined but holds null still adds the "cursor" key with a null value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@ConnectionRequestsQuery.cursor.defined) {
        this["cursor"] = this@ConnectionRequestsQuery.cursor.value
      }
    }

    // Writes the variables for the request body under the same rule as valueMap, so the written
    // JSON and the map agree on whether "cursor" appears.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@ConnectionRequestsQuery.cursor.defined) {
        // A defined null cursor passes null here in place of a marshaller.
        writer.writeObject("cursor", this@ConnectionRequestsQuery.cursor.value?.marshaller())
      }
    }
  }

  /**
   * Returns the constant id from the companion, one value shared by every instance whatever the
   * cursor.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The document is minified once in the companion and shared by all instances.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands out the single variables object made at construction, which reads cursor each time it is
   * asked.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The query's data type and wrapped type are the same, so the parsed Data is passed through
   * unchanged, null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Returns a new mapper on each call that delegates to Data.invoke, which throws if either
   * top-level object is missing.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Does the actual parsing; the other three overloads all end up here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, as does the ByteString overload below.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with automatic persisted queries turned off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller turn on persisted queries or leave out the query text; the
   * two above fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Both properties come from the same Core_requests field queried twice under different aliases,
   * once for the pending page and once for the unseen count. Both are required.
   */
  data class Data(
    val connectionRequests: ConnectionRequestsQuery.ConnectionRequests,
    val unseenCount: ConnectionRequestsQuery.UnseenCount
  ) : Operation.Data {
    // Writes the two objects back by position in RESPONSE_FIELDS, the same positions invoke reads.
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], connectionRequests.marshaller())
                writer.writeObject(RESPONSE_FIELDS[1], unseenCount.marshaller())
              }
    }

    companion object {
      /**
       * Index 0 must stay the connectionRequests alias and index 1 the unseenCount alias, because
       * marshal and invoke address them by position. The argument maps mirror the arguments in
       * QUERY_DOCUMENT: the cursor entry is a variable reference resolved from variables(), while
       * the filters are literal values.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "connectionRequests",
              "Core_requests",
              mapOf<String, Any>(
                  "cursor" to mapOf<String, Any>(
                  "kind" to "Variable"
          , "variableName" to "cursor"
          )
          , "filters" to listOf(
                  mapOf<String, Any>(
                  "shouldRequestStatusIn" to listOf<Any>(
                  "PENDING"
          )
          , "shouldRequestTypeIn" to listOf<Any>(
                  "CONNECTION_REQUEST"
          )
          )
          )
          ),
              false,
              null
        ),
          ResponseField.forObject(
              "unseenCount",
              "Core_requests",
              mapOf<String, Any>(
                  "filters" to listOf(
                  mapOf<String, Any>(
                  "shouldRequestTypeIn" to listOf<Any>(
                  "CONNECTION_REQUEST"
          )
          , "isSeen" to "false"
          )
          )
          ),
              false,
              null
        )
      )

      /**
       * Returns a new mapper. It is typed as nullable, but its map always returns a Data built by
       * invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data?> = object : ResponseFieldMapper<Data?> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }

      /**
       * Reads both aliases in field order. The !! turns a missing or null object into a
       * NullPointerException, so a response lacking either object never yields a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val connectionRequests = reader.readObject<ConnectionRequestsQuery.ConnectionRequests>(RESPONSE_FIELDS[0]) { reader ->
          ConnectionRequestsQuery.ConnectionRequests.invoke(reader)
        }!!
        val unseenCount = reader.readObject<ConnectionRequestsQuery.UnseenCount>(RESPONSE_FIELDS[1]) { reader ->
          ConnectionRequestsQuery.UnseenCount.invoke(reader)
        }!!
        return Data(connectionRequests, unseenCount)
      }
    }
  }

  /**
   * One page of matching requests. totalCount is read as its own Int, and no code here ties it to
   * nodes.size.
   */
  data class ConnectionRequests(
    val __typename: String = "Core_RequestsConnection",
    val pageInfo: ConnectionRequestsQuery.PageInfo,
    val totalCount: Int,
    val nodes: List<ConnectionRequestsQuery.Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
                // The lambda writes each node through that node's own marshaller. The null-safe
                // call handles the nullable value the writer passes back.
                writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
                  value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
              }
    }

    companion object {
      /**
       * Every field here is marked not optional, matching the !! reads in invoke. The positions
       * are shared with marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectionRequests?> = object :
          ResponseFieldMapper<ConnectionRequests?> {
        override fun map(responseReader: ResponseReader): ConnectionRequests =
            ConnectionRequests.invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): ConnectionRequests {
        // Each read is forced with !!, so a null __typename, pageInfo or totalCount throws rather
        // than falling back to a property default.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val pageInfo = reader.readObject<ConnectionRequestsQuery.PageInfo>(RESPONSE_FIELDS[1]) { reader ->
          ConnectionRequestsQuery.PageInfo.invoke(reader)
        }!!
                val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
                // Each list item is read as a Node object. The trailing map { it!! } throws if any
                // item is null, so the result holds only non-null nodes and may be empty.
                val nodes = reader.readList<ConnectionRequestsQuery.Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<ConnectionRequestsQuery.Node> { reader ->
            ConnectionRequestsQuery.Node.invoke(reader)
          }
        }!!.map { it!! }
        // The read __typename is passed in explicitly, so the default in the constructor is not
        // used on this path.
        return ConnectionRequests(__typename, pageInfo, totalCount, nodes)
      }
    }
  }

  /**
   * Only the two cursors may be null; both booleans are required.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
                writer.writeBoolean(RESPONSE_FIELDS[2], hasPreviousPage)
                writer.writeString(RESPONSE_FIELDS[3], startCursor)
                writer.writeString(RESPONSE_FIELDS[4], endCursor)
              }
    }

    companion object {
      /**
       * The fourth argument marks startCursor and endCursor as optional, which is why their reads
       * in invoke carry no !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
          ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null),
          ResponseField.forString("startCursor", "startCursor", null, true, null),
          ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo?> = object : ResponseFieldMapper<PageInfo?> {
        override fun map(responseReader: ResponseReader): PageInfo = PageInfo.invoke(responseReader)
      }

      /**
       * hasNextPage and hasPreviousPage must both be present; a null for either throws here.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          startCursor = reader.readString(RESPONSE_FIELDS[3]),
          endCursor = reader.readString(RESPONSE_FIELDS[4])
      )
    }
  }

  /**
   * A request node. Its __typename is read directly, and the ConnectionRequest fragment fields are
   * read from the same object through Fragments.
   */
  data class Node(
    val __typename: String = "Core_Request",
    val fragments: ConnectionRequestsQuery.Node.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same object as __typename, not into a
                // nested one.
                fragments.marshaller().marshal(writer)
              }
    }

    /**
     * connectionRequest is nullable because the fragment applies only when the node's type matches
     * the condition below.
     */
    data class Fragments(
      val connectionRequest: ConnectionRequest?
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
                  // A null fragment gives a null marshaller, which is handed to writeFragment as
                  // is.
                  val `$connectionRequest` = connectionRequest?.marshaller()
                  writer.writeFragment(`$connectionRequest`)
                }
      }

      companion object {
        /**
         * The type condition limits the fragment to Core_ConnectionRequestReceived. For a node
         * with any other __typename, readFragment yields null instead of running the lambda.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename",
                "__typename",
                listOf(
                ResponseField.Condition.typeCondition(arrayOf(
                "Core_ConnectionRequestReceived"
            ))
            )
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // When the condition matches, ConnectionRequest.invoke reads the fragment's own fields
          // from this same reader.
          val connectionRequest = reader.readFragment<ConnectionRequest>(RESPONSE_FIELDS[0]) { reader ->
            ConnectionRequest.invoke(reader) }
          return Fragments(connectionRequest)
        }
      }
    }

    companion object {
      /**
       * Index 0 is the entry that marshal and invoke use for __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node?> = object : ResponseFieldMapper<Node?> {
        override fun map(responseReader: ResponseReader): Node = Node.invoke(responseReader)
      }

      /**
       * Reads __typename first and then lets Fragments read from the same reader, so both see the
       * same node object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Holds only the count of unseen connection requests; this alias requests no nodes or page info.
   */
  data class UnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], totalCount)
              }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<UnseenCount?> = object : ResponseFieldMapper<UnseenCount?> {
        override fun map(responseReader: ResponseReader): UnseenCount =
            UnseenCount.invoke(responseReader)
      }

      /**
       * Both values are required, so a null count throws rather than defaulting to zero.
       */
      operator fun invoke(reader: ResponseReader): UnseenCount = UnseenCount(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
      )
    }
  }

  companion object {
    /**
     * Returned by operationId() for every instance.
     */
    const val OPERATION_ID: String = "aa239c87d3e831bc0c75af881ee3a7aea0ce23510cd47db51bf858e1655f4b41"

    /**
     * Holds the operation together with every fragment it uses, down to MyVisitEventView, because
     * GraphQL needs each spread fragment to be defined in the same document. minify compacts the
     * whitespace once when the companion loads. The aliases connectionRequests and unseenCount
     * here are the response names that the RESPONSE_FIELDS in Data read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ConnectionRequestsQuery(${'$'}cursor: Core_CursorPaginationInput) {\n" +
        "  connectionRequests: Core_requests(cursor: ${'$'}cursor, filters: [{\n" +
        "                shouldRequestStatusIn: [PENDING],\n" +
        "                shouldRequestTypeIn: [CONNECTION_REQUEST]\n" +
        "            }]) {\n" +
        "      __typename\n" +
        "      pageInfo {\n" +
        "        __typename\n" +
        "        hasNextPage\n" +
        "        hasPreviousPage\n" +
        "        startCursor\n" +
        "        endCursor\n" +
        "      }\n" +
        "      totalCount\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        ...ConnectionRequest\n" +
        "      }\n" +
        "    }\n" +
        "    unseenCount: Core_requests(filters: [{ shouldRequestTypeIn: [CONNECTION_REQUEST], isSeen: false }]) {\n" +
        "      __typename\n" +
        "      totalCount\n" +
        "    }\n" +
        "  }\n" +
        "fragment ConnectionRequest on Core_ConnectionRequestReceived {\n" +
        "  __typename\n" +
        "  id\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  eventPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "  message\n" +
        "  date: sentAt(format: ISO8601)\n" +
        "  seen\n" +
        "  status\n" +
        "}\n" +
        "fragment BasicUserInfo on Core_PublicUserInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  ...BasicPersonInfo\n" +
        "}\n" +
        "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
        "  __typename\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  photoUrl(size: ORIGINAL)\n" +
        "  photoThumbnail: photoUrl(size: SMALL)\n" +
        "  userStatus\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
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
        "}")

    /**
     * The name returned by name(), matching the query name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ConnectionRequestsQuery"
    }
  }
}
