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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MeetingRequestsQuery(
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<MeetingRequestsQuery.Data, MeetingRequestsQuery.Data, Operation.Variables> {
  /**
   * Left out of Java serialization; the object is anonymous and rebuilt only from cursor when the
   * query is constructed.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An absent cursor is left out of the variables entirely, while a present null is sent as an
      // explicit null; the server may treat these two differently.
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // Must mirror valueMap: the same defined check decides whether "cursor" is written, so the
      // request body and the variable map stay in agreement.
      if (cursor.defined) {
        it.writeObject("cursor", cursor.value?.marshaller())
      }
    }
  }

  override fun operationId(): String =
    OPERATION_ID

  override fun queryDocument(): String =
    QUERY_DOCUMENT

  override fun name(): OperationName =
    OPERATION_NAME

  /**
   * Data and the wrapped type are the same, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? =
    data

  override fun variables(): Operation.Variables =
    variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    ResponseFieldMapper { Data(it) }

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

  data class Data(
    val meetingRequests: MeetingRequests,
    val unseenCount: UnseenCount
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], meetingRequests.marshaller())
      it.writeObject(RESPONSE_FIELDS[1], unseenCount.marshaller())
    }

    companion object {
      /**
       * The argument maps here must match the filters in QUERY_DOCUMENT, because the response
       * field keys and cache keys are built from these arguments; changing one without the other
       * makes cached data miss or collide.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("meetingRequests", "Core_requests", mapOf(
          "cursor" to mapOf(
            "kind" to "Variable",
            "variableName" to "cursor"
          ),
          "filters" to listOf(mapOf(
              "shouldRequestStatusIn" to listOf(
                "PENDING"
              ),
              "shouldRequestTypeIn" to listOf(
                "MEETING_REQUEST"
              )
            ))
        ), false, null),
        ResponseField.forObject("unseenCount", "Core_requests", mapOf(
          "filters" to listOf(mapOf(
              "shouldRequestTypeIn" to listOf(
                "MEETING_REQUEST"
              ),
              "isSeen" to "false"
            ))
        ), false, null)
      )

      /**
       * Both aliased fields are declared non-null, so a response lacking either one fails with a
       * NullPointerException rather than giving partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val meetingRequests = reader.readObject<MeetingRequests>(RESPONSE_FIELDS[0]) {
          MeetingRequests(it)
        }!!

        val unseenCount = reader.readObject<UnseenCount>(RESPONSE_FIELDS[1]) {
          UnseenCount(it)
        }!!

        return Data(
          meetingRequests = meetingRequests,
          unseenCount = unseenCount
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * The requests
   */
  data class MeetingRequests(
    val __typename: String = "Core_RequestsConnection",
    val pageInfo: PageInfo,
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      it.writeInt(RESPONSE_FIELDS[2], totalCount)
      // A null list writes no items, and each node is written through its own marshaller, which
      // writes __typename and then any fragment fields.
      it.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MeetingRequests {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) {
          PageInfo(it)
        }!!

        val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
        // Every list element and the list itself are forced non-null, so a null node or a missing
        // nodes field throws a NullPointerException instead of being skipped.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) {
          it.readObject<Node> {
            Node(it)
          }!!
        }!!.map { it!! }

        return MeetingRequests(
          __typename = __typename,
          pageInfo = pageInfo,
          totalCount = totalCount,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<MeetingRequests> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * startCursor and endCursor are the only nullable fields. If there are no results, the server
   * may return null cursors together with hasNextPage false.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    /**
     * When paginating forwards, are there more items?
     */
    val hasNextPage: Boolean,
    /**
     * When paginating backwards, are there more items?
     */
    val hasPreviousPage: Boolean,
    /**
     * When paginating backwards, the cursor to continue.
     */
    val startCursor: String?,
    /**
     * When paginating forwards, the cursor to continue.
     */
    val endCursor: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
      it.writeBoolean(RESPONSE_FIELDS[2], hasPreviousPage)
      it.writeString(RESPONSE_FIELDS[3], startCursor)
      it.writeString(RESPONSE_FIELDS[4], endCursor)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // These are read without !!, matching the nullable flag set to true in RESPONSE_FIELDS.
        val startCursor = reader.readString(RESPONSE_FIELDS[3])
        val endCursor = reader.readString(RESPONSE_FIELDS[4])

        return PageInfo(
          __typename = __typename,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage,
          startCursor = startCursor,
          endCursor = endCursor
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class Node(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go straight into the node's writer rather than into a nested object,
      // which matches how the fragment spreads inside nodes in the query.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      /**
       * A meeting request you have received.
       */
      val meetingRequest: MeetingRequest?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // When meetingRequest is null, null is passed, so only __typename is written for this
        // node.
        it.writeFragment(meetingRequest?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Null when a node is not a Core_MeetingRequestReceived, because the fragment's type
          // condition only matches that type; such a node still parses, with meetingRequest
          // absent.
          val meetingRequest = reader.readFragment<MeetingRequest>(RESPONSE_FIELDS[0]) {
            MeetingRequest(it)
          }

          return Fragments(
            meetingRequest = meetingRequest
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      /**
       * Both entries are __typename: index 0 is read by Node itself and index 1 is never read
       * here, since Fragments uses its own condition field to decide which fragment to read.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * The requests
   */
  data class UnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnseenCount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        return UnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }

      fun Mapper(): ResponseFieldMapper<UnseenCount> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * Hash that identifies QUERY_DOCUMENT for persisted queries; it has to change whenever the
     * document text changes, or the server resolves a different query.
     */
    const val OPERATION_ID: String =
        "73b5d13ef3813393bb16909eacc8dfe216d84541bf4ff1d66ba17f8a5560378c"

    /**
     * trimMargin strips everything up to and including each leading "|" before minifying, so the
     * indentation inside the literal does not reach the request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query MeetingRequestsQuery(${'$'}cursor: Core_CursorPaginationInput) {
        |  meetingRequests: Core_requests(cursor: ${'$'}cursor, filters: [{
        |                shouldRequestStatusIn: [PENDING],
        |                shouldRequestTypeIn: [MEETING_REQUEST]
        |            }]) {
        |      __typename
        |      pageInfo {
        |        __typename
        |        hasNextPage
        |        hasPreviousPage
        |        startCursor
        |        endCursor
        |      }
        |      totalCount
        |      nodes {
        |        __typename
        |        ...MeetingRequest
        |      }
        |    }
        |    unseenCount: Core_requests(filters: [{ shouldRequestTypeIn: [MEETING_REQUEST], isSeen: false }]) {
        |      __typename
        |      totalCount
        |    }
        |  }
        |fragment MeetingRequest on Core_MeetingRequestReceived {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  message
        |  date: sentAt(format: ISO8601)
        |  seen
        |  status
        |  meeting {
        |    __typename
        |    id
        |    beginsAt(format: ISO8601)
        |    endsAt(format: ISO8601)
        |    status
        |    place {
        |      __typename
        |      id
        |      name
        |      group
        |    }
        |    event {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    exhibitor {
        |      __typename
        |      name
        |    }
        |  }
        |}
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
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
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MeetingRequestsQuery"
    }
  }
}
