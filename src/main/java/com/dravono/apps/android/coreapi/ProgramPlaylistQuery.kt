/*
 * Describes a GraphQL query for the Apollo runtime that asks one planning list view for its
 * plannings from a given start time, and maps the JSON reply into nested immutable data classes.
 * The query object supplies its variables, query text, operation id and name. When a response is
 * parsed, SimpleOperationResponseParser uses responseFieldMapper, which walks down through Data,
 * Root, Plannings, Node and Fragments. Each companion invoke reads its fields in the order of its
 * RESPONSE_FIELDS array, and each marshaller writes the same fields back in that same order. The
 * non-null assertions throw on any missing required field instead of producing a partial result.
 */
package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both arguments are plain strings passed through the custom scalars ID and Core_DateTime; start
 * is not checked here, so the server alone decides which datetime text it accepts.
 */
data class ProgramPlaylistQuery(
  val viewId: String,
  val start: String
) : Query<ProgramPlaylistQuery.Data, ProgramPlaylistQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each variable is written with its custom scalar type, so the scalar type adapters in use for
    // ID and CORE_DATETIME decide how the string is encoded in the request JSON.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProgramPlaylistQuery.viewId)
      writer.writeCustom("start", CustomType.CORE_DATETIME, this@ProgramPlaylistQuery.start)
    }

    // The keys must match the $viewId and $start names declared in QUERY_DOCUMENT, because the
    // server binds variables by name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("viewId", this@ProgramPlaylistQuery.viewId)
      put("start", this@ProgramPlaylistQuery.start)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's result type and its wrapped type are the same Data class, so the parsed value is
   * passed through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Mapping of the "data" object starts at Data.invoke, which in turn reads Root, Plannings and
    // every Node.
    return ResponseFieldMapper.invoke { responseReader -> ProgramPlaylistQuery.Data.Companion.invoke(responseReader) }
  }

  /**
   * Reads a whole JSON response from the stream; the parser hands the data part to
   * responseFieldMapper and collects any errors into the Response.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer so that this overload can reuse the stream-based
   * parse.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * ScalarTypeAdapters.DEFAULT is used here, so any custom adapter registered elsewhere for
   * Core_DateTime or ID does not take part in this parse.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false and true mean the body does not use automatic persisted queries and does
   * include the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries set and withQueryDocument cleared, the body can rely on OPERATION_ID
   * alone, and the server must already know that id.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Holds the aliased root field, which is the only top-level selection in the query.
   */
  data class Data(
    val root: Root
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], root.marshaller())
    }

    companion object {
      /**
       * The viewId argument is a variable reference and not a literal, so it is resolved from the
       * variables sent with each request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("root", "Core_eventPlanningListView", mapOf(
          "viewId" to mapOf(
            "kind" to "Variable",
            "variableName" to "viewId"
          )
        ), false, null)
      )

      /**
       * A null or absent root makes readObject return null, and the !! then throws
       * NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val root: Root = reader.readObject<Root>(RESPONSE_FIELDS[0]) { reader0 ->
          ProgramPlaylistQuery.Root.Companion.invoke(reader0)
        }!!
        return Data(root)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }
    }
  }

  /**
   * The default __typename only applies when a Root is built by hand; invoke always passes the
   * value read from the response.
   */
  data class Root(
    val __typename: String = "Core_EventPlanningListView",
    val plannings: Plannings
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], plannings.marshaller())
    }

    companion object {
      /**
       * The first value is a fixed literal of 100 in both this argument map and the query text,
       * while the range start comes from the start variable of each request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("plannings", "plannings", mapOf(
          "cursor" to mapOf("first" to "100"),
          "range" to mapOf(
            "start" to mapOf(
              "kind" to "Variable",
              "variableName" to "start"
            )
          )
        ), false, null)
      )

      /**
       * Fields are read in array order, __typename first and then plannings; a missing value for
       * either one throws.
       */
      operator fun invoke(reader: ResponseReader): Root {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val plannings: Plannings = reader.readObject<Plannings>(RESPONSE_FIELDS[1]) { reader0 ->
          ProgramPlaylistQuery.Plannings.Companion.invoke(reader0)
        }!!
        return Root(__typename, plannings)
      }

      fun Mapper(): ResponseFieldMapper<Root> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }
    }
  }

  data class Plannings(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The callback's list parameter is nullable, so forEach runs only for a non-null list and
      // writes each node as its own object.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Plannings {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as an object through Node.invoke. The !! on the list and the
        // map with !! on each element make a null list or a null element throw, while an empty
        // list yields an empty nodes list.
        val nodes: List<Node> = reader.readList<Node>(RESPONSE_FIELDS[1]) { listReader ->
          listReader.readObject<Node> { reader0 ->
            ProgramPlaylistQuery.Node.Companion.invoke(reader0)
          }}!!.map { it!! }
        return Plannings(__typename, nodes)
      }

      fun Mapper(): ResponseFieldMapper<Plannings> = ResponseFieldMapper.invoke { responseReader
          ->
          invoke(responseReader) }
    }
  }

  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields belong to the same JSON object as the node, so they are marshalled
     * straight into this writer rather than as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the node's own reader because ProgramBasicInfo is spread inline
        // into each node.
        val fragments: Fragments = Fragments.Companion.invoke(reader)
        return Node(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment returns null, the !! throws, so every node must supply
          // ProgramBasicInfo fields for parsing to succeed.
          val programBasicInfo: ProgramBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { responseReader ->
              ProgramBasicInfo.Companion.invoke(responseReader) }!!
          return Fragments(programBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
            invoke(responseReader) }
      }
    }
  }

  companion object {
    /**
     * This fixed id names the query in persisted-query requests and must stay in step with
     * QUERY_DOCUMENT; the id is not computed here.
     */
    const val OPERATION_ID: String = "93706e3d739cc634e105671850d5aeb64c684504c7c95d443d030fb9c88b2064"

    /**
     * trimMargin strips the | prefixes and minify compacts the whitespace. ${'$'} puts a literal $
     * in front of the variable names. The fragments Aggregation, RoundtableComponent and PageInfo
     * are spread inside ProgramBasicInfo, so they have to be defined in this same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query ProgramPlaylistQuery(${'$'}viewId: ID!, ${'$'}start: Core_DateTime!) {
      |  root: Core_eventPlanningListView(viewId: ${'$'}viewId) {
      |    __typename
      |    plannings: plannings(cursor: {first: 100}, range: {start: ${'$'}start}) {
      |      __typename
      |      nodes {
      |        __typename
      |        ...ProgramBasicInfo
      |      }
      |    }
      |  }
      |}
      |fragment ProgramBasicInfo on Core_Planning {
      |  __typename
      |  id: _id
      |  title
      |  beginsAt(format: ISO8601)
      |  endsAt(format: ISO8601)
      |  isBookmarked
      |  htmlDescription
      |  categories {
      |    __typename
      |    value
      |    color
      |  }
      |  configuration {
      |    __typename
      |    maxSeats
      |  }
      |  attendees {
      |    __typename
      |    pageInfo {
      |      __typename
      |      ...PageInfo
      |    }
      |  }
      |  placeName: place
      |  type
      |  speakerList {
      |    __typename
      |    ... on Core_PublicPersonInterface {
      |      firstName
      |      lastName
      |      organization
      |    }
      |  }
      |  evaluation {
      |    __typename
      |    grade
      |    comment
      |  }
      |  exhibitorList {
      |    __typename
      |    _id
      |    name
      |    logoUrl
      |    event {
      |      __typename
      |      id: _id
      |    }
      |  }
      |  event {
      |    __typename
      |    id: _id
      |    configuration {
      |      __typename
      |      allowPlanningChange
      |    }
      |  }
      |  groupBy {
      |    __typename
      |    name
      |  }
      |  canBookmark
      |  bannerUrl
      |  aggregation {
      |    __typename
      |    ... Aggregation
      |  }
      |  roundtable {
      |    __typename
      |    ...RoundtableComponent
      |  }
      |  liveStream {
      |    __typename
      |    isPublic
      |  }
      |  onDemand {
      |    __typename
      |    isPublic
      |  }
      |  preRecorded {
      |    __typename
      |    isPublic
      |  }
      |  format
      |}
      |fragment Aggregation on Core_Aggregation {
      |  __typename
      |  aggregationId
      |  size
      |  value {
      |    __typename
      |    ... on Core_AggregationDateValue {
      |      date
      |    }
      |    ... on Core_AggregationTextValue {
      |      text
      |    }
      |  }
      |}
      |fragment RoundtableComponent on Core_RoundtableComponent {
      |  __typename
      |  availableAt
      |  availableUntil
      |  canJoin
      |  audioOnly
      |  canModerate
      |  moderatedStage
      |  videoBackgroundImageUrl
      |}
      |fragment PageInfo on Core_PageInfoType {
      |  __typename
      |  totalEdges
      |  nextCursor
      |  hasNextPage
      |  hasPreviousPage
      |}
    """.trimMargin())

    /**
     * The name returned here matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramPlaylistQuery"
    }
  }
}
