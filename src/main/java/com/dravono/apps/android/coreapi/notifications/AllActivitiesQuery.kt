/*
 * Defines an Apollo GraphQL query that fetches one page of a user's activity feed and, through a
 * second aliased selection of the same connection, the number of unseen activities.
 * AllActivitiesQuery carries the two optional inputs and turns only the explicitly set ones into
 * request variables. Its nested classes mirror the response shape: Data holds Core_activities
 * (page info, total count and nodes) and UnseenCount, and each Node hands its fields to the shared
 * Activity fragment. Parsing enters through parse or responseFieldMapper, runs Data.invoke, and
 * from there each class's companion invoke reads its own fields by position in its RESPONSE_FIELDS
 * array. Each marshaller walks the same arrays in the same order to write a parsed tree back out.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.Activity
import com.dravono.apps.android.coreapi.type.Core_ActivityFilterInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Both inputs default to Input.absent(), so AllActivitiesQuery() sends no variables and the server
 * falls back to the document's defaults, no cursor and an empty filter list. Equality and hashing
 * come only from these two constructor values, so the variables object declared in the body plays
 * no part in them.
 */
data class AllActivitiesQuery(
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_ActivityFilterInput>> = Input.absent()
) : Query<AllActivitiesQuery.Data, AllActivitiesQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed hash stored in the companion, the id the client uses to name this operation.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text built once in the companion, not a fresh copy per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All request bodies go through OperationRequestBodyComposer.compose; the overloads below only choose default flags and
   * adapters.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Passing false then true means the body carries the full query document rather than relying on
   * automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as above, also using the default scalar adapters ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser builds Data through responseFieldMapper and wraps it in a Response, which also
   * holds any GraphQL errors.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh Buffer so the source-based overload can parse them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These overloads fall back to ScalarTypeAdapters.DEFAULT when custom scalars need no special adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Converts the bytes to a Buffer and parses with default adapters, reaching the source-based
   * parser through the byte overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Inside the lambda, Data(it) receives a ResponseReader, so it resolves to the companion's
   * invoke operator and not to the constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is both the raw and the wrapped type of this query, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  // Only inputs that were explicitly set are sent as variables.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A defined Input whose value is null still adds its key, so the server gets an explicit null
    // rather than no value. For example, cursor = Input.fromNullable(null) with default filters
    // gives {"cursor": null}, while AllActivitiesQuery() gives an empty map.
    override fun valueMap(): Map<String, Any?> = kotlin.collections.mutableMapOf<String, Any?>().also { result ->
      if (cursor.defined) {
        // The value goes in as the input object itself; it is serialized only later, through
        // marshaller().
        result["cursor"] = cursor.value
      }
      if (filters.defined) {
        result["filters"] = filters.value
      }
    }

    // Writes the same keys as valueMap and uses the same defined checks, so the serialized
    // variables and the map stay in step.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (cursor.defined) {
        // The cursor input supplies its own marshaller; when a defined value is null, a null
        // marshaller is passed and the field is written as null.
        writer.writeObject("cursor", cursor.value?.marshaller())
      }
      if (filters.defined) {
        // Each filter object is written through its own marshaller, in list order, inside a
        // ListWriter; when a defined value is null, no ListWriter is built and null is passed.
        writer.writeList("filters", filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
        })
      }
    }
  }

  /**
   * Returns the single instance built when the query was created, so every call sees the same
   * inputs.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * One activity in the page: its concrete GraphQL type name, plus the fields read through the
   * Activity fragment.
   */
  data class Node(
    val __typename: String = "Core_Activity",
    val fragments: Fragments
  ) {
    /**
     * The fragment is marshalled into this same writer, so its fields land beside __typename in
     * one object rather than in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the Activity fragment for a node; the type condition below decides whether the reader
     * fills it in or leaves it null.
     */
    data class Fragments(
      val activity: Activity?
    ) {
      /**
       * When activity is null, a null marshaller goes to writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(activity?.marshaller())
      }

      companion object {
        /**
         * The condition lists seven concrete activity types, and the fragment is read only when
         * the node's __typename is one of them. A new activity type on the server has to be added
         * here, in the Activity fragment and in the document before its fields will be parsed.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestActivity", "Core_ConnectionScanActivity",
                  "Core_MeetingActivity", "Core_ExhibitorMeetingAssignedActivity",
                  "Core_ExhibitorMeetingUnassignedActivity", "Core_PlanningActivity", "Core_CustomActivity"))))
        )

        /**
         * Reads from the node's own reader, so the fragment sees the same JSON object that
         * Node.invoke has just read __typename from.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            activity = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> Activity.invoke(reader) }
        )

        /**
         * Builds Fragments from a reader through the companion invoke, in the same way as the
         * other Mapper functions.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      /**
       * Only index 0 is used, both when reading and when writing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! fails the parse with a NullPointerException if __typename is missing; the fragment
       * is then read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  fragments = Node.Fragments.invoke(reader))

      /**
       * Lets callers parse a Node on its own.
       */
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }
    }
  }

  /**
   * The result of the aliased unseenCount selection; only its totalCount is used, as the number of
   * activities with isSeen false.
   */
  data class UnseenCount(
    val __typename: String = "Core_ActivitiesConnection",
    val totalCount: Int
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order: index 0 is __typename and index 1 is totalCount.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Both fields are declared non-null, and !! turns a missing value into a
       * NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): UnseenCount = UnseenCount(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<UnseenCount> = ResponseFieldMapper { UnseenCount(it) }
    }
  }

  /**
   * Root of the response; both selections are required, so a null for either makes parsing fail.
   */
  data class Data(
    val core_activities: Core_activities,
    val unseenCount: UnseenCount
  ) : Operation.Data {
    /**
     * Each child writes itself as a nested object under the response name held in its
     * ResponseField.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_activities.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], unseenCount.marshaller())
    }

    companion object {
      /**
       * Both entries use the field name Core_activities, and the response names keep them apart.
       * The first passes its arguments as variable references, filled in from variables() when the
       * field is resolved. The second passes a fixed filter list holding one object, isSeen set to
       * the string "false", and ignores the query's cursor and filters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_activities", "Core_activities",
            mapOf<String, Any>(
            "cursor" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "cursor"),
            "filters" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "filters")), false, null),
        // Same field again, aliased and filtered to unseen activities only.
        ResponseField.forObject("unseenCount", "Core_activities",
            mapOf<String, Any>(
            "filters" to listOf<Map<String, Any>>(mapOf(
                  "isSeen" to "false"))), false, null)
      )

      /**
       * Each object is read under its response name, "Core_activities" and then "unseenCount", and
       * handed to its own class's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          core_activities = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Core_activities.invoke(reader) }!!,
          unseenCount = reader.readObject(RESPONSE_FIELDS[1]) { reader -> UnseenCount.invoke(reader) }!!
      )

      /**
       * Builds Data from a reader through the companion invoke, matching responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * Pagination state of the first connection; endCursor is the value to feed back as the cursor
   * input to get the next page.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?
  ) {
    /**
     * Indices 3 and 4 may write null, because their fields are declared nullable.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasNextPage)
      writer.writeBoolean(RESPONSE_FIELDS[2], hasPreviousPage)
      writer.writeString(RESPONSE_FIELDS[3], startCursor)
      writer.writeString(RESPONSE_FIELDS[4], endCursor)
    }

    companion object {
      /**
       * Only the two cursor fields are nullable (the fourth argument is true); the other three are
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      /**
       * The two boolean flags use !!, so a null flag fails the parse, while either cursor may be
       * null, for example on an empty page.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          hasNextPage = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          startCursor = reader.readString(RESPONSE_FIELDS[3]),
          endCursor = reader.readString(RESPONSE_FIELDS[4])
      )

      /**
       * Builds PageInfo from a reader through the companion invoke, in the same way as the other
       * classes.
       */
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { PageInfo(it) }
    }
  }

  /**
   * One page of the activity connection. totalCount is the server's count for the current filters,
   * not nodes.size, and may be larger than the page.
   */
  data class Core_activities(
    val __typename: String = "Core_ActivitiesConnection",
    val pageInfo: PageInfo,
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    /**
     * Writes the four fields in the same order and at the same indices that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      // Each node is marshalled as a separate object in the list, in list order.
      writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
        value?.forEach { it.marshaller().let(listItemWriter::writeObject) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * The nodes list and every element in it are required, so a null list or a null element
       * throws a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Core_activities = Core_activities(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          pageInfo = reader.readObject(RESPONSE_FIELDS[1]) { reader -> PageInfo.invoke(reader) }!!,
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!,
          nodes = reader.readList(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject { reader -> Node.invoke(reader) }
          }!!.map { it!! }
      )

      /**
       * Builds Core_activities from a reader through the companion invoke, used like the other
       * Mapper functions.
       */
      fun Mapper(): ResponseFieldMapper<Core_activities> = ResponseFieldMapper {
          Core_activities(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is kept beside the document text, so the two must change
     * together.
     */
    const val OPERATION_ID: String =
        "37d4be5cda5e2f0e2fa49fc9456cc96fc45d6f0ef572742f8fa9a5af822ea11b"

    /**
     * The document declares $filters with a default of [], so leaving filters absent still runs
     * the query unfiltered. Every fragment reached through ...Activity has to appear in this same
     * text, because the server resolves fragment spreads only within the document it receives. The
     * selection sets here must match the RESPONSE_FIELDS arrays above, or the readers will look up
     * names the response lacks.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query AllActivitiesQuery(\$cursor: Core_CursorPaginationInput, \$filters: [Core_ActivityFilterInput!] = []) {\n" +
        "  Core_activities(cursor: \$cursor, filters: \$filters) {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      hasNextPage\n" +
        "      hasPreviousPage\n" +
        "      startCursor\n" +
        "      endCursor\n" +
        "    }\n" +
        "    totalCount\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...Activity\n" +
        "    }\n" +
        "  }\n" +
        "  unseenCount: Core_activities(filters: [{ isSeen: false }]) {\n" +
        "    __typename\n" +
        "    totalCount\n" +
        "  }\n" +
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
        "}")

    /**
     * Returns the same name as the operation in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AllActivitiesQuery"
    }
  }
}
