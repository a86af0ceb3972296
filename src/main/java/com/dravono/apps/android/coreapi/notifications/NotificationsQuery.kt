/*
 * Defines one GraphQL query for the Apollo client. In a single round trip it fetches a page of
 * activities, unseen-count totals, and pending connection and meeting requests, and turns the JSON
 * reply into immutable data classes. A caller builds NotificationsQuery with an optional cursor.
 * The variables object exposes that cursor, and composeRequestBody or the client sends
 * QUERY_DOCUMENT or OPERATION_ID along with it. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper; Data's invoke then reads each
 * aliased top-level field and delegates to the nested classes down to the Node types and their
 * fragment holders. Each nested class keeps a private RESPONSE_FIELDS array whose indices its
 * reader and its marshaller share, and every array must match the aliases, arguments and
 * selections written in QUERY_DOCUMENT.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Activity
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds only the cursor, so the data-class equals and hashCode depend on it alone. The default
 * Input.absent() leaves the cursor variable out of the request entirely. That differs from
 * Input.optional(null), which marks it defined and sends it with a null value.
 */
data class NotificationsQuery(
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<NotificationsQuery.Data, NotificationsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: NotificationsQuery() yields an empty map, while
    // NotificationsQuery(Input.optional(null)) yields {cursor=null}. The defined flag, not
    // nullness, decides whether the key appears.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (cursor.defined) {
        put("cursor", cursor.value)
      }
    }

    // Writes the same variable into the JSON request body and tests the same defined flag as
    // valueMap, so the two must be edited together to keep describing one request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (cursor.defined) {
        // The cursor input type supplies its own marshaller for its fields. A defined but null
        // cursor passes a null marshaller to writeObject rather than skipping the key.
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
    }
  }

  /**
   * Returns the shared companion constant, so every instance reports the same name whatever its
   * cursor.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the single object built at construction, not a fresh one per call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type in the Query signature, so wrapping is the identity,
   * and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for reading a reply: the parser hands the root reader here, and Data's invoke
   * walks down from the six top-level fields.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * Used as this operation's id, for example when composeRequestBody is asked to auto-persist
   * queries. It is a fixed constant, so editing QUERY_DOCUMENT does not change it.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text held in the companion, which is computed once when the companion is
   * initialised rather than on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Every parse overload ends here. The parser reads JSON from source, builds Data through
   * responseFieldMapper, and returns it in a Response together with any GraphQL errors the reply
   * carries. Read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the source-based overload can consume them; the
   * caller's ByteString is left untouched.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so only default adapters take part. Callers needing
   * custom scalar adapters must use the two-argument form.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Same default-adapter path, starting from bytes: ByteString, then Buffer, then the parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the request body from this operation. The two flags choose whether the persisted-query
   * form is used and whether the full document text is included, and the variables marshaller
   * supplies the cursor.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Fixes the flags to no persisted query with the document included, which is the plain request
   * form.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same plain form as above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * One page of the activities connection: page metadata, the total count and the activity nodes.
   * The __typename default only helps when building instances in code; parsing always takes the
   * value from the reply.
   */
  @Suppress("PropertyName")
  data class Activities(
    val __typename: String = "Core_ActivitiesConnection",
    val pageInfo: PageInfo,
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    // Writes the fields in RESPONSE_FIELDS order, handing the writer each ResponseField. Index i
    // here must mean the same field as index i in invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // pageInfo writes as a nested object through its own marshaller, which in turn writes its
      // fragment into that nested object.
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      // Each node writes through its own marshaller. values is the nodes list passed in, so the
      // null check only satisfies the callback's nullable parameter.
      writer.writeList(RESPONSE_FIELDS[3], nodes) { values, listItemWriter ->
        values?.forEach { node -> listItemWriter.writeObject(node.marshaller()) }
      }
    }

    companion object {
      /**
       * Every field is declared non-optional by the false argument, which matches the non-null
       * properties and the !! reads below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * Factory for places that want a ResponseFieldMapper object rather than calling the invoke
       * operator directly.
       */
      fun Mapper(): ResponseFieldMapper<Activities> = ResponseFieldMapper.invoke { reader ->
        Activities(reader)
      }

      /**
       * Reads the fields in declaration order. Any missing or null field makes its !! throw
       * NullPointerException, so an incomplete connection is rejected rather than filled with
       * defaults.
       */
      operator fun invoke(reader: ResponseReader): Activities {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The nested reader is scoped to the pageInfo object, and PageInfo's invoke reads both
        // __typename and the fragment from it.
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { objectReader ->
          PageInfo(objectReader)
        }!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
        // Each list item is read as an object and turned into a Node. readList returns a list of
        // nullable items, and the list itself is nullable.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<Node> { objectReader -> Node(objectReader) }
        }!!
        // nodes.map { it!! } turns List<Node?> into List<Node>. For example, [n1, null] throws,
        // while an empty list yields an empty list.
        return Activities(
          __typename = __typename,
          pageInfo = pageInfo,
          totalCount = totalCount,
          nodes = nodes.map { it!! }
        )
      }
    }
  }

  /**
   * Count-only view of the activities connection used for the unseen total. Only __typename and
   * totalCount are selected, so no nodes or page info are read.
   */
  @Suppress("PropertyName")
  data class ActivityUnseenCount(
    val __typename: String = "Core_ActivitiesConnection",
    val totalCount: Int
  ) {
    /**
     * Two fields written in the same order as RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ActivityUnseenCount> = ResponseFieldMapper.invoke { reader ->
        ActivityUnseenCount(reader)
      }

      /**
       * Both reads are required. A null totalCount throws NullPointerException instead of falling
       * back to zero.
       */
      operator fun invoke(reader: ResponseReader): ActivityUnseenCount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        return ActivityUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }
    }
  }

  /**
   * Pending connection requests, with the query asking for the first 25. totalCount and nodes are
   * read independently, and nothing here ties totalCount to nodes.size.
   */
  @Suppress("PropertyName")
  data class ConnectionRequests(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int,
    val nodes: List<Node1>
  ) {
    /**
     * Field order is __typename, totalCount, nodes, matching the indices of RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeList(RESPONSE_FIELDS[2], nodes) { values, listItemWriter ->
        values?.forEach { node -> listItemWriter.writeObject(node.marshaller()) }
      }
    }

    companion object {
      /**
       * Three entries; unlike Activities there is no pageInfo, so the indices shift and must not
       * be copied between the two classes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectionRequests> = ResponseFieldMapper.invoke { reader ->
        ConnectionRequests(reader)
      }

      /**
       * Mirrors the Activities reader without page info. A missing field, a missing list or a null
       * list item throws.
       */
      operator fun invoke(reader: ResponseReader): ConnectionRequests {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        // Items are read as Node1, whose fragment applies only to received connection requests.
        val nodes = reader.readList<Node1>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<Node1> { objectReader -> Node1(objectReader) }
        }!!
        return ConnectionRequests(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes.map { it!! }
        )
      }
    }
  }

  /**
   * Count of unseen pending connection requests. Its filter adds isSeen false to the same status
   * and type filters that ConnectionRequests uses.
   */
  @Suppress("PropertyName")
  data class ConnectionRequestUnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectionRequestUnseenCount> = ResponseFieldMapper.invoke { reader ->
        ConnectionRequestUnseenCount(reader)
      }

      /**
       * Reads the two required fields; a reply without totalCount fails here.
       */
      operator fun invoke(reader: ResponseReader): ConnectionRequestUnseenCount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        return ConnectionRequestUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }
    }
  }

  /**
   * Same shape as ConnectionRequests, but its nodes are Node2 and its filter asks for
   * MEETING_REQUEST. Because the node types differ, the two classes cannot share lists.
   */
  @Suppress("PropertyName")
  data class MeetingRequests(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int,
    val nodes: List<Node2>
  ) {
    /**
     * Writes __typename, totalCount and then each Node2 through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeList(RESPONSE_FIELDS[2], nodes) { values, listItemWriter ->
        values?.forEach { node -> listItemWriter.writeObject(node.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<MeetingRequests> = ResponseFieldMapper.invoke { reader ->
        MeetingRequests(reader)
      }

      /**
       * Reads nodes as Node2, whose fragment checks for the meeting-request type, and rejects any
       * null item through the final map.
       */
      operator fun invoke(reader: ResponseReader): MeetingRequests {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        val nodes = reader.readList<Node2>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<Node2> { objectReader -> Node2(objectReader) }
        }!!
        return MeetingRequests(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes.map { it!! }
        )
      }
    }
  }

  /**
   * Count of unseen pending meeting requests, filtered by MEETING_REQUEST, PENDING and isSeen
   * false.
   */
  @Suppress("PropertyName")
  data class MeetingRequestsUnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<MeetingRequestsUnseenCount> = ResponseFieldMapper.invoke { reader ->
        MeetingRequestsUnseenCount(reader)
      }

      /**
       * Both fields are required; either one missing throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): MeetingRequestsUnseenCount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        return MeetingRequestsUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }
    }
  }

  /**
   * Root of the reply, with one property per aliased top-level field. Two of them query
   * Core_activities and four query Core_requests, told apart only by their aliases and arguments.
   */
  data class Data(
    val activities: Activities,
    val activityUnseenCount: ActivityUnseenCount,
    val connectionRequests: ConnectionRequests,
    val connectionRequestUnseenCount: ConnectionRequestUnseenCount,
    val meetingRequests: MeetingRequests,
    val meetingRequestsUnseenCount: MeetingRequestsUnseenCount
  ) : Operation.Data {
    /**
     * Writes the six objects back under their alias names in RESPONSE_FIELDS order, so a Data can
     * be written out in the same shape it was read from.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], activities.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], activityUnseenCount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], connectionRequests.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], connectionRequestUnseenCount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], meetingRequests.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], meetingRequestsUnseenCount.marshaller())
    }

    companion object {
      /**
       * Each entry pairs an alias, used as the response name, with the schema field name and the
       * arguments from QUERY_DOCUMENT. The activities cursor is stored as a variable reference
       * (kind Variable, variableName cursor) that resolves against the operation's variables; the
       * other entries carry literal values. When the query text changes, these maps must change
       * with it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("activities", "Core_activities", mapOf<String, Any>("cursor" to
            mapOf("kind" to "Variable", "variableName" to "cursor"), "filters" to listOf<Any>()),
            false, null),
        ResponseField.forObject("activityUnseenCount", "Core_activities", mapOf<String, Any>("filters" to
            listOf<Any>(mapOf<String, Any>("isSeen" to "false"))), false, null),
        ResponseField.forObject("connectionRequests", "Core_requests", mapOf<String, Any>("cursor" to
            mapOf<String, Any>("first" to "25"), "filters" to listOf(mapOf<String, Any>("shouldRequestStatusIn"
            to listOf("PENDING"), "shouldRequestTypeIn" to listOf("CONNECTION_REQUEST")))), false,
            null),
        ResponseField.forObject("connectionRequestUnseenCount", "Core_requests", mapOf<String, Any>("filters"
            to listOf(mapOf<String, Any>("shouldRequestTypeIn" to listOf("CONNECTION_REQUEST"),
            "shouldRequestStatusIn" to listOf("PENDING"), "isSeen" to "false"))), false, null),
        ResponseField.forObject("meetingRequests", "Core_requests", mapOf<String, Any>("cursor" to
            mapOf<String, Any>("first" to "25"), "filters" to listOf(mapOf<String, Any>("shouldRequestStatusIn"
            to listOf("PENDING"), "shouldRequestTypeIn" to listOf("MEETING_REQUEST")))), false, null),
        ResponseField.forObject("meetingRequestsUnseenCount", "Core_requests", mapOf<String, Any>("filters"
            to listOf(mapOf<String, Any>("shouldRequestTypeIn" to listOf("MEETING_REQUEST"),
            "shouldRequestStatusIn" to listOf("PENDING"), "isSeen" to "false"))), false, null)
      )

      /**
       * Factory form of the reader below, for code that expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
      }

      /**
       * Reads all six top-level objects in order. If any one is missing, for example a null
       * meetingRequests, this reader throws NullPointerException and no Data is built.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // The nested reader for each object is scoped to that object's JSON, so each class's
        // indices count from zero again.
        val activities = reader.readObject<Activities>(RESPONSE_FIELDS[0]) { objectReader ->
          Activities(objectReader)
        }!!
        val activityUnseenCount = reader.readObject<ActivityUnseenCount>(RESPONSE_FIELDS[1]) { objectReader ->
          ActivityUnseenCount(objectReader)
        }!!
        val connectionRequests = reader.readObject<ConnectionRequests>(RESPONSE_FIELDS[2]) { objectReader ->
          ConnectionRequests(objectReader)
        }!!
        val connectionRequestUnseenCount = reader.readObject<ConnectionRequestUnseenCount>(RESPONSE_FIELDS[3]) {
            objectReader ->
          ConnectionRequestUnseenCount(objectReader)
        }!!
        val meetingRequests = reader.readObject<MeetingRequests>(RESPONSE_FIELDS[4]) { objectReader ->
          MeetingRequests(objectReader)
        }!!
        val meetingRequestsUnseenCount = reader.readObject<MeetingRequestsUnseenCount>(RESPONSE_FIELDS[5]) {
            objectReader ->
          MeetingRequestsUnseenCount(objectReader)
        }!!
        return Data(
          activities = activities,
          activityUnseenCount = activityUnseenCount,
          connectionRequests = connectionRequests,
          connectionRequestUnseenCount = connectionRequestUnseenCount,
          meetingRequests = meetingRequests,
          meetingRequestsUnseenCount = meetingRequestsUnseenCount
        )
      }
    }
  }

  /**
   * Page metadata for the activities connection. Its content lives in the PageInfoBis fragment,
   * which is held in Fragments.
   */
  @Suppress("PropertyName")
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then the fragment, into this same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller is given this writer, not a nested one, so its fields land beside
      // __typename in one JSON object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holder for the fragment spread on the page info. It has no type condition here, so the
     * fragment is treated as always present.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      /**
       * Lets the fragment write its own fields.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename with no condition list, so the fragment is read for
         * every page info object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        /**
         * readFragment returns a nullable value; the !! throws if the reader yields none.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { fragmentReader ->
            PageInfoBis(fragmentReader)
          }!!
          return Fragments(
            pageInfoBis = pageInfoBis
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { reader ->
        PageInfo(reader)
      }

      operator fun invoke(reader: ResponseReader): PageInfo {
        // Reads __typename first. Fragments then reads from the same reader, because the
        // fragment's fields sit beside __typename in one JSON object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One activity entry. The __typename default names the connection's node type, but parsed values
   * carry the concrete type that decides whether the Activity fragment applies.
   */
  @Suppress("PropertyName")
  data class Node(
    val __typename: String = "Core_Activity",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then whatever the fragment holds into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * activity is nullable: it is set only when the node's __typename matches the type condition
     * below.
     */
    data class Fragments(
      val activity: Activity?
    ) {
      /**
       * A null activity passes a null marshaller, so the node is written with only its __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(activity?.marshaller())
      }

      companion object {
        /**
         * Lists the seven concrete activity types the fragment may apply to. For example, a node
         * with __typename Core_MeetingActivity gets an Activity, while a type outside this list
         * gets null. A new activity type is read only if it is added here as well as to the
         * fragment text.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestActivity",
                "Core_ConnectionScanActivity", "Core_MeetingActivity",
                "Core_ExhibitorMeetingAssignedActivity", "Core_ExhibitorMeetingUnassignedActivity",
                "Core_PlanningActivity", "Core_CustomActivity")
            )
          ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        /**
         * Unlike PageInfo there is no !! here: a non-matching type is an expected case and leaves
         * activity null instead of throwing.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val activity = reader.readFragment<Activity>(RESPONSE_FIELDS[0]) { fragmentReader ->
            Activity(fragmentReader)
          }
          return Fragments(
            activity = activity
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { reader ->
        Node(reader)
      }

      /**
       * __typename is required even when the fragment does not match, so every node keeps its
       * concrete type name.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One pending connection request. Its ConnectionRequest fragment is filled only for the type
   * named below.
   */
  @Suppress("PropertyName")
  data class Node1(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val connectionRequest: ConnectionRequest?
    ) {
      /**
       * A null connectionRequest writes no fragment fields, only the node's __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(connectionRequest?.marshaller())
      }

      companion object {
        /**
         * Only Core_ConnectionRequestReceived matches. A request of any other concrete type still
         * becomes a Node1, but with connectionRequest null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived"))
          ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        /**
         * Returns a holder whose value may be null; callers must handle both outcomes.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val connectionRequest = reader.readFragment<ConnectionRequest>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ConnectionRequest(fragmentReader)
          }
          return Fragments(
            connectionRequest = connectionRequest
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper.invoke { reader ->
        Node1(reader)
      }

      operator fun invoke(reader: ResponseReader): Node1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Node1(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One pending meeting request. It follows the Node1 pattern but with the MeetingRequest
   * fragment.
   */
  @Suppress("PropertyName")
  data class Node2(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meetingRequest: MeetingRequest?
    ) {
      /**
       * As with the other node types, a null fragment value leaves only __typename in the written
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(meetingRequest?.marshaller())
      }

      companion object {
        /**
         * Only Core_MeetingRequestReceived matches; any other request type leaves meetingRequest
         * null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived"))
          ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }

        /**
         * No !! here either, so an unmatched request type yields a Node2 with a null fragment
         * rather than an error.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val meetingRequest = reader.readFragment<MeetingRequest>(RESPONSE_FIELDS[0]) { fragmentReader ->
            MeetingRequest(fragmentReader)
          }
          return Fragments(
            meetingRequest = meetingRequest
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper.invoke { reader ->
        Node2(reader)
      }

      /**
       * Reads the node's __typename and then its optional fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Node2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Node2(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Constants shared by every instance, whatever its cursor.
   */
  companion object {
    /**
     * Opaque fixed id for this operation. It is a compile-time constant, so it does not follow
     * edits to QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String = "f292ca480d3b7bcb1b707cda7a1abc14546fdfc6b00028dbc2e1b37c47676905"

    /**
     * Full query text plus every fragment it uses, nested ones included, because a GraphQL
     * document must define each fragment it spreads. minify collapses whitespace, so the uneven
     * indentation of the string has no effect. Aliases such as activities: Core_activities supply
     * the response names that the RESPONSE_FIELDS arrays read. The backslash before each dollar
     * sign stops Kotlin from treating $cursor as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query NotificationsQuery(\$cursor: Core_CursorPaginationInput) {\n" +
        "  activities: Core_activities(cursor: \$cursor, filters: []) {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfoBis\n" +
        "    }\n" +
        "    totalCount\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...Activity\n" +
        "    }\n" +
        "  }\n" +
        "  activityUnseenCount: Core_activities(filters: [{ isSeen: false }]) {\n" +
        "    __typename\n" +
        "    totalCount\n" +
        "  }\n" +
        "  connectionRequests: Core_requests(cursor: {first: 25}, filters: [{\n" +
        "                shouldRequestStatusIn: [PENDING],\n" +
        "                shouldRequestTypeIn: [CONNECTION_REQUEST]\n" +
        "            }]) {\n" +
        "      __typename\n" +
        "      totalCount\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        ...ConnectionRequest\n" +
        "      }\n" +
        "    }\n" +
        "    connectionRequestUnseenCount: Core_requests(filters: [{\n" +
        "                  shouldRequestTypeIn: [CONNECTION_REQUEST],\n" +
        "                  shouldRequestStatusIn: [PENDING],\n" +
        "                  isSeen: false\n" +
        "              }]) {\n" +
        "        __typename\n" +
        "        totalCount\n" +
        "      }\n" +
        "      meetingRequests: Core_requests(cursor: {first: 25}, filters: [{\n" +
        "                    shouldRequestStatusIn: [PENDING],\n" +
        "                    shouldRequestTypeIn: [MEETING_REQUEST]\n" +
        "                }]) {\n" +
        "          __typename\n" +
        "          totalCount\n" +
        "          nodes {\n" +
        "            __typename\n" +
        "            ...MeetingRequest\n" +
        "          }\n" +
        "        }\n" +
        "        meetingRequestsUnseenCount: Core_requests(filters: [{\n" +
        "                      shouldRequestTypeIn: [MEETING_REQUEST],\n" +
        "                      shouldRequestStatusIn: [PENDING],\n" +
        "                      isSeen: false\n" +
        "                  }]) {\n" +
        "            __typename\n" +
        "            totalCount\n" +
        "          }\n" +
        "        }\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}\n" +
        "fragment Activity on Core_ActivityInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  date: sentAt(format: ISO8601)\n" +
        "  seen\n" +
        "  ...ConnectionActivity\n" +
        "  ...MeetingActivity\n" +
        "  ...ScannedConnectionActivity\n" +
        "  ...SessionActivity\n" +
        "  ...CustomActivity\n" +
        "  ...ExhibitorMeetingAssignedActivity\n" +
        "  ...ExhibitorMeetingUnassignedActivity\n" +
        "}\n" +
        "fragment ConnectionActivity on Core_ConnectionRequestActivity {\n" +
        "  __typename\n" +
        "  request {\n" +
        "    __typename\n" +
        "    ...RequestInterface\n" +
        "  }\n" +
        "  connectionKind: kind\n" +
        "}\n" +
        "fragment MeetingActivity on Core_MeetingActivity {\n" +
        "  __typename\n" +
        "  meeting {\n" +
        "    __typename\n" +
        "    id\n" +
        "    withPerson {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    event {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    beginsAt(format: ISO8601)\n" +
        "    endsAt(format: ISO8601)\n" +
        "    status\n" +
        "    place {\n" +
        "      __typename\n" +
        "      name\n" +
        "      group\n" +
        "      isVirtual\n" +
        "    }\n" +
        "  }\n" +
        "  meetingKind: kind\n" +
        "}\n" +
        "fragment ScannedConnectionActivity on Core_ConnectionScanActivity {\n" +
        "  __typename\n" +
        "  scan {\n" +
        "    __typename\n" +
        "    user {\n" +
        "      __typename\n" +
        "      ...BasicUserInfo\n" +
        "    }\n" +
        "    eventPerson {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    scannedAt\n" +
        "  }\n" +
        "  kind\n" +
        "}\n" +
        "fragment SessionActivity on Core_PlanningActivity {\n" +
        "  __typename\n" +
        "  session: planning {\n" +
        "    __typename\n" +
        "    ...Session\n" +
        "  }\n" +
        "  sessionKind: kind\n" +
        "}\n" +
        "fragment CustomActivity on Core_CustomActivity {\n" +
        "  __typename\n" +
        "  content {\n" +
        "    __typename\n" +
        "    title\n" +
        "    message\n" +
        "  }\n" +
        "  resource {\n" +
        "    __typename\n" +
        "    ... on Core_Planning {\n" +
        "      id: _id\n" +
        "      title\n" +
        "      beginsAt(format: ISO8601)\n" +
        "      endsAt(format: ISO8601)\n" +
        "      event {\n" +
        "        __typename\n" +
        "        ...EventBasicInfo\n" +
        "      }\n" +
        "    }\n" +
        "    ... on Core_Exhibitor {\n" +
        "      id: _id\n" +
        "      name\n" +
        "      logoUrl\n" +
        "      description\n" +
        "      _event: event {\n" +
        "        __typename\n" +
        "        ...EventBasicInfo\n" +
        "      }\n" +
        "    }\n" +
        "    ... on Core_Event {\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    ... on Core_ActivityRedirectUrl {\n" +
        "      url\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment ExhibitorMeetingAssignedActivity on Core_ExhibitorMeetingAssignedActivity {\n" +
        "  __typename\n" +
        "  meeting: meetingV2 {\n" +
        "    __typename\n" +
        "    ...Meeting\n" +
        "  }\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "    htmlDescription\n" +
        "    event {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "  }\n" +
        "  withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "  meetingAssignedKind: kind\n" +
        "}\n" +
        "fragment ExhibitorMeetingUnassignedActivity on Core_ExhibitorMeetingUnassignedActivity {\n" +
        "  __typename\n" +
        "  meeting: meetingV2 {\n" +
        "    __typename\n" +
        "    ...Meeting\n" +
        "  }\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "    htmlDescription\n" +
        "    event {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "  }\n" +
        "  requesterEventPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "  meetingUrl\n" +
        "  meetingUnassignedKind: kind\n" +
        "}\n" +
        "fragment RequestInterface on Core_RequestInterface {\n" +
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
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  message\n" +
        "  sentAt(format: ISO8601)\n" +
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
        "}\n" +
        "fragment Session on Core_Planning {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  endsAt(format: ISO8601)\n" +
        "  evaluation {\n" +
        "    __typename\n" +
        "    grade\n" +
        "    comment\n" +
        "  }\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment Meeting on Core_Meeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  endsAt(format: ISO8601)\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  status\n" +
        "  userRating\n" +
        "  event {\n" +
        "    __typename\n" +
        "    title\n" +
        "  }\n" +
        "  roundtable {\n" +
        "    __typename\n" +
        "    ...RoundtableComponent\n" +
        "  }\n" +
        "  organizer {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "  participants {\n" +
        "    __typename\n" +
        "    ...MeetingParticipant\n" +
        "  }\n" +
        "}\n" +
        "fragment MeetingPlace on Core_MeetingPlace {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  group\n" +
        "  capacity\n" +
        "  isVirtual\n" +
        "}\n" +
        "fragment RoundtableComponent on Core_RoundtableComponent {\n" +
        "  __typename\n" +
        "  availableAt\n" +
        "  availableUntil\n" +
        "  canJoin\n" +
        "  audioOnly\n" +
        "  canModerate\n" +
        "  moderatedStage\n" +
        "  videoBackgroundImageUrl\n" +
        "}\n" +
        "fragment MeetingParticipant on Core_MeetingParticipant {\n" +
        "  __typename\n" +
        "  id\n" +
        "  status\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "  }\n" +
        "  person {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment BasicExhibitorInfo on Core_Exhibitor {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  description\n" +
        "  logoUrl\n" +
        "  booth\n" +
        "  type\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  isBookmarked\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}\n" +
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
        "fragment MeetingRequest on Core_MeetingRequestReceived {\n" +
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
        "  meeting {\n" +
        "    __typename\n" +
        "    id\n" +
        "    beginsAt(format: ISO8601)\n" +
        "    endsAt(format: ISO8601)\n" +
        "    status\n" +
        "    place {\n" +
        "      __typename\n" +
        "      id\n" +
        "      name\n" +
        "      group\n" +
        "    }\n" +
        "    event {\n" +
        "      __typename\n" +
        "      ...EventBasicInfo\n" +
        "    }\n" +
        "    exhibitor {\n" +
        "      __typename\n" +
        "      name\n" +
        "    }\n" +
        "  }\n" +
        "}")

    /**
     * Object returned by name(); its string must equal the operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NotificationsQuery"
    }
  }
}
