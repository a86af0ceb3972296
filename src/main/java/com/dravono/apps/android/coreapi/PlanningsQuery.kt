/*
 * Describes one GraphQL query that fetches plannings, optionally narrowed by a list of filters, an
 * event id and an after cursor, and turns the JSON reply into typed objects. The three constructor
 * Input values become the request variables, which composeRequestBody sends together with the
 * query text below. parse runs the reply through Data, which reads Core_plannings, whose nodes are
 * each read as a Node carrying a ProgramBasicInfo fragment. Each reply class also has a marshaller
 * that writes its fields back in the same order its invoke reads them.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.Core_PlanningFilterInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Every argument defaults to Input.absent(), which leaves that variable out of the request
 * entirely; a defined Input holding null sends an explicit null instead.
 */
data class PlanningsQuery(
  val filterList: Input<List<Core_PlanningFilterInput>> = Input.absent(),
  val eventId: Input<String> = Input.absent(),
  val after: Input<String> = Input.absent()
) : Query<PlanningsQuery.Data, PlanningsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map per call, with a key only for each defined input. Example:
    // PlanningsQuery(eventId = Input.fromNullable("e1")) yields {eventId=e1}, with no filterList
    // or after key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@PlanningsQuery.filterList.defined) {
        put("filterList", this@PlanningsQuery.filterList.value)
      }
      if (this@PlanningsQuery.eventId.defined) {
        put("eventId", this@PlanningsQuery.eventId.value)
      }
      if (this@PlanningsQuery.after.defined) {
        put("after", this@PlanningsQuery.after.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (this@PlanningsQuery.filterList.defined) {
        val filterList = this@PlanningsQuery.filterList.value
        // A defined but null list is written as null; otherwise each filter writes itself through
        // its own marshaller as one list item, in list order.
        writer.writeList("filterList", if (filterList == null) null else InputFieldWriter.ListWriter { listItemWriter ->
          filterList.forEach { listItemWriter.writeObject(it.marshaller()) }
        })
      }
      if (this@PlanningsQuery.eventId.defined) {
        // The id is written as the custom ID scalar, so the ScalarTypeAdapters passed when
        // composing the body decide how it is encoded.
        writer.writeCustom("eventId", CustomType.ID, this@PlanningsQuery.eventId.value)
      }
      if (this@PlanningsQuery.after.defined) {
        writer.writeString("after", this@PlanningsQuery.after.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same, so parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Uses autoPersistQueries false and withQueryDocument true, so the full query text is sent. This
   * overload takes the caller's scalar adapters, and the no-argument overload below uses the
   * defaults.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for reading a reply: the reader is handed to Data, which walks down through
   * Core_plannings to each Node.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload, so all four parse
   * forms end in SimpleOperationResponseParser. The one-argument forms supply the default scalar
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * One planning item; its __typename defaults to Core_Planning, and all of its other fields live
   * in the ProgramBasicInfo fragment.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    /**
     * Writes the type name first, then lets the fragment write its own fields into the same
     * writer, matching the order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))


      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Node {
        // The type name is required: a missing or null __typename makes the !! throw a
        // NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields are taken from this same
        // node object.
        val fragments = Fragments.invoke(reader)
        return Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * The holder of supported fragment over the type 'Core_Planning'
     */
    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))


        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> invoke(responseReader) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // ProgramBasicInfo.invoke builds the fragment from the reader, and the !! makes a null
          // result throw, so every Node in the reply must carry the fragment.
          val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo.invoke(reader)
          }!!
          return Fragments(
            programBasicInfo = programBasicInfo
          )
        }
      }
    }
  }

  /**
   * Object returned for the Core_plannings field; both the nodes list and each entry in it may be
   * null.
   */
  data class Core_plannings(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_plannings.__typename)
      // value?.forEach writes no items when the list is null, and a null entry is written as a
      // null object.
      writer.writeList(RESPONSE_FIELDS[1], this@Core_plannings.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null))


      fun Mapper(): ResponseFieldMapper<Core_plannings> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Core_plannings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as an object and mapped through Node.invoke; both the list and
        // its elements are nullable, matching the optional flag in RESPONSE_FIELDS.
        val nodes = reader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject {
          Node.invoke(it)
        } }
        return Core_plannings(
          __typename = __typename,
          nodes = nodes
        )
      }
    }
  }

  /**
   * Top of the reply. core_plannings is nullable because its field is declared optional below, so
   * callers must handle a null result.
   */
  data class Data(
    val core_plannings: Core_plannings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_plannings?.marshaller())
    }

    companion object {
      /**
       * The argument map ties each field argument to a query variable by name. The argument
       * _eventId takes the variable eventId, as in QUERY_DOCUMENT, so any rename must change this
       * map and the query text together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
        "Core_plannings",
        "Core_plannings",
        mapOf("filterList" to mapOf("kind" to "Variable", "variableName" to "filterList"),
          "_eventId" to mapOf("kind" to "Variable", "variableName" to "eventId"),
          "after" to mapOf("kind" to "Variable", "variableName" to "after")),
        true,
        null
      ))


      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Data {
        val core_plannings = reader.readObject<Core_plannings>(RESPONSE_FIELDS[0]) { reader ->
          Core_plannings.invoke(reader)
        }
        return Data(
          core_plannings = core_plannings
        )
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "2947bbe72798d9613e3d000924fde557efe1c3773e5a1ba00ad7a0127fae3362"

    /**
     * Minified text of the query plus every fragment it pulls in: ProgramBasicInfo, and through it
     * Aggregation, RoundtableComponent and PageInfo. Aliases such as id: _id and placeName: place
     * rename fields in the reply, so the fragment readers see the alias names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PlanningsQuery(${'$'}filterList:[Core_PlanningFilterInput!], ${'$'}eventId:ID, ${'$'}after:String) {\n  Core_plannings(filterList: ${'$'}filterList, _eventId: ${'$'}eventId, after: ${'$'}after) {\n    __typename\n    nodes {\n      __typename\n      ...ProgramBasicInfo\n    }\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * Name returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PlanningsQuery"
    }
  }
}
