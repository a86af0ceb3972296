/*
 * Defines a GraphQL query, in the shape the Apollo Android runtime expects of a Query, that
 * fetches one event planning list view by id along with a cursor-paged list of plannings and an
 * optional short recommended list. The outer class holds the variables and builds the request body
 * from the minified document in the companion. Responses go from parse through
 * SimpleOperationResponseParser into responseFieldMapper, which starts the nested reader chain:
 * Data, then Data1, then Program and Recommended, then Node and Node1, then their fragment
 * holders. In each nested type, the companion invoke reads fields in RESPONSE_FIELDS order and the
 * marshaller writes them back in that same order, so the two must change together. Variables are
 * spread over three levels of the document: viewId, search and filters go to the outer field;
 * cursor, aggregationIds and timezone go to plannings; range goes to recommended.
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
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * viewId is the only required variable. Every other parameter defaults to Input.absent(), which
 * leaves it out of both the variable map and the JSON that the marshaller writes.
 */
data class ProgramListQuery(
  val viewId: String,
  val search: Input<String> = Input.absent(),
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_EventPlanningListViewFilterInput>> = Input.absent(),
  val range: Input<Core_DateRangeInput> = Input.absent(),
  val aggregationIds: Input<List<String>> = Input.absent(),
  val timezone: Input<String> = Input.absent()
) : Query<ProgramListQuery.Data, ProgramListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs that were explicitly set are sent to the server
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // viewId is written unconditionally because the document declares it as ID!, with no
      // default.
      this["viewId"] = this@ProgramListQuery.viewId
      // An Input that was given a null value still counts as defined. Its key is then added with
      // null, so the server receives an explicit null instead of a missing key.
      if (this@ProgramListQuery.search.defined) {
        this["search"] = this@ProgramListQuery.search.value
      }
      if (this@ProgramListQuery.cursor.defined) {
        this["cursor"] = this@ProgramListQuery.cursor.value
      }
      if (this@ProgramListQuery.filters.defined) {
        this["filters"] = this@ProgramListQuery.filters.value
      }
      if (this@ProgramListQuery.range.defined) {
        this["range"] = this@ProgramListQuery.range.value
      }
      if (this@ProgramListQuery.aggregationIds.defined) {
        this["aggregationIds"] = this@ProgramListQuery.aggregationIds.value
      }
      if (this@ProgramListQuery.timezone.defined) {
        this["timezone"] = this@ProgramListQuery.timezone.value
      }
    }

    // Produces the JSON form of the variables. Its keys and defined checks mirror valueMap, so
    // both views agree on which variables are present.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("viewId", CustomType.ID, this@ProgramListQuery.viewId)
        if (this@ProgramListQuery.search.defined) {
          writer.writeString("search", this@ProgramListQuery.search.value)
        }
        if (this@ProgramListQuery.cursor.defined) {
          // Input objects write themselves through their own marshaller. For a defined but null
          // cursor, value?.marshaller() is null, so writeObject gets null for the cursor key.
          writer.writeObject("cursor", this@ProgramListQuery.cursor.value?.marshaller())
        }
        if (this@ProgramListQuery.filters.defined) {
          // Each list element is written through its own marshaller. A defined list holding null
          // skips the ListWriter and passes null. An empty list yields an empty JSON array.
          writer.writeList("filters", this@ProgramListQuery.filters.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { item ->
                listItemWriter.writeObject(item.marshaller())
              }
            }
          })
        }
        if (this@ProgramListQuery.range.defined) {
          writer.writeObject("range", this@ProgramListQuery.range.value?.marshaller())
        }
        if (this@ProgramListQuery.aggregationIds.defined) {
          // IDs are written with CustomType.ID, so the scalar adapters supplied at compose time
          // decide their JSON form. The same applies to viewId above.
          writer.writeList("aggregationIds", this@ProgramListQuery.aggregationIds.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { item ->
                listItemWriter.writeCustom(CustomType.ID, item)
              }
            }
          })
        }
        if (this@ProgramListQuery.timezone.defined) {
          writer.writeString("timezone", this@ProgramListQuery.timezone.value)
        }
      }
    }
  }

  /**
   * Returns the fixed constant from the companion; it is not computed from the document at
   * runtime.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the operation data type and the wrapped result type, so wrapping passes
   * the value through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Parsing starts here. The root reader is handed to Data.invoke, which reads the aliased data
   * field and descends through the nested companions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  /**
   * Uses the caller's adapters but keeps the defaults: no automatic persisted query, and the full
   * document included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    // Same defaults, with ScalarTypeAdapters.DEFAULT, for callers that register no custom scalar
    // adapters.
    return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // All three overloads end here. Changing how the body is built means changing the flags passed
    // here or in the overloads above.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Reads the whole response from the source using this query as the operation, so
   * responseFieldMapper drives field reading. The !! reads in the companions below throw when a
   * required field comes back null.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into an okio Buffer, so a single BufferedSource path
   * does all the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

  /**
   * Shape of the recommended field: a connection that carries only nodes, with no count or page
   * info, unlike Program. The __typename default serves only hand-built values; invoke always
   * takes it from the response.
   */
  data class Recommended(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node1>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // nodes is non-null, yet the writer lambda receives a nullable list, which is why
        // value?.forEach is used.
        writer.writeList(RESPONSE_FIELDS[1], this.nodes) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Positions matter: invoke and marshaller both address these entries by index 0 and 1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * readList with !! rejects a null list, and map { it!! } rejects any null element. A single
       * null node in the response therefore throws rather than being dropped.
       */
      operator fun invoke(reader: ResponseReader): Recommended = reader.run {
        Recommended(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Node1> { reader ->
            Node1(reader)
          }}!!.map { it!! }
        )
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper for this type alone.
       */
      fun Mapper(): ResponseFieldMapper<Recommended> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Shape of the aliased data field. program and recommended both read Core_Planning connections
   * but with different arguments. recommended is nullable and is written as null when absent.
   */
  data class Data1(
    val __typename: String = "Core_EventPlanningListView",
    val displayMode: Core_EventPlanningListViewDisplayMode,
    val program: Program,
    val recommended: Recommended?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // displayMode travels as the enum's rawValue string, and invoke turns that string back
        // through safeValueOf. Both directions therefore depend on the same raw names.
        writer.writeString(RESPONSE_FIELDS[1], this.displayMode.rawValue)
        writer.writeObject(RESPONSE_FIELDS[2], this.program.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this.recommended?.marshaller())
      }
    }

    companion object {
      /**
       * The first ResponseField argument is the response name and the second is the schema field,
       * so program reads the alias of plannings. Each argument of kind Variable names the query
       * variable that fills it; the argument aggregationsIds takes the variable aggregationIds,
       * spelled as in the document. The recommended cursor is a literal map with first set to 5,
       * matching cursor: {first: 5} in the document, so it never follows the cursor variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("displayMode", "displayMode", null, false, null),
        ResponseField.forObject("program", "plannings", mapOf<String, Any>(
          "cursor" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "cursor"
          ),
          "aggregationsIds" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "aggregationIds"
          ),
          "timezone" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "timezone"
          )
        ), false, null),
        ResponseField.forObject("recommended", "recommended", mapOf<String, Any>(
          "range" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "range"
          ),
          "cursor" to mapOf<String, Any>(
          "first" to "5"
          )
        ), true, null)
      )

      /**
       * Fields are read in RESPONSE_FIELDS order. program must be present because of the !!. A
       * missing recommended simply stays null.
       */
      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        Data1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          displayMode = Core_EventPlanningListViewDisplayMode.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
          program = readObject<Program>(RESPONSE_FIELDS[2]) { reader ->
            Program(reader)
          }!!,
          recommended = readObject<Recommended>(RESPONSE_FIELDS[3]) { reader ->
            Recommended(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data1> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Root of the response. Its single field is the alias data in the document, so the JSON key read
   * is data, not the schema name.
   */
  data class Data(
    val data: Data1
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this.data.marshaller())
      }
    }

    companion object {
      /**
       * Only viewId, search and filters are arguments at this level. The other variables belong to
       * the nested fields declared in Data1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("data", "Core_eventPlanningListView", mapOf<String, Any>(
          "viewId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "viewId"
          ),
          "search" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "search"
          ),
          "filters" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "filters"
          )
        ), false, null)
      )

      /**
       * The field is declared with optional set to false, and the !! makes parsing throw when data
       * is null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          data = readObject<Data1>(RESPONSE_FIELDS[0]) { reader ->
            Data1(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same structure as Node, but used only for recommended.nodes. A change to one of the two types
   * should be checked against the other.
   */
  data class Node1(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment writes into the same writer, so its fields sit beside __typename in one
        // flat object, not in a nested one.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(programBasicInfo.marshaller())
        }
      }

      companion object {
        /**
         * A fragment field with no type conditions, so readFragment is attempted for every node
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * ProgramBasicInfo is read from the same reader as the node itself, and the !! requires
         * that read to produce a value.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            programBasicInfo = readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProgramBasicInfo(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, and then Fragments continues on the same reader, so the
       * fragment's fields come from this node's object.
       */
      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        Node1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node1> {
        return ResponseFieldMapper { invoke(it) }
      }
    }

  }

  /**
   * Paged result behind the program alias: the current nodes, a required integer count, and page
   * info whose fields come from the PageInfoBis fragment.
   */
  data class Program(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>,
    val totalCount: Int,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this.nodes) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
        }
        // totalCount is a non-null Int, and invoke applies !! to readInt, so a null count throws
        // during parsing.
        writer.writeInt(RESPONSE_FIELDS[2], this.totalCount)
        writer.writeObject(RESPONSE_FIELDS[3], this.pageInfo.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Follows the same null rules for nodes as Recommended, and also requires totalCount and
       * pageInfo.
       */
      operator fun invoke(reader: ResponseReader): Program = reader.run {
        Program(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Node> { reader ->
            Node(reader)
          }}!!.map { it!! },
          totalCount = readInt(RESPONSE_FIELDS[2])!!,
          pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
            PageInfo(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Program> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wraps the PageInfoBis fragment on Core_PageInfo. It is not the document's PageInfo fragment,
   * which is on Core_PageInfoType and appears under attendees inside ProgramBasicInfo.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // As with the nodes, the fragment's fields are written flat beside __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(pageInfoBis.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Read with no type condition, like the node fragments. A null PageInfoBis stops parsing
         * through the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            pageInfoBis = readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        PageInfo(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> {
        return ResponseFieldMapper { invoke(it) }
      }
    }

  }

  /**
   * Item of program.nodes, paired with Node1 for recommended. Both read ProgramBasicInfo the same
   * way, so a change to that fragment affects both lists.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            programBasicInfo = readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProgramBasicInfo(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same read order as Node1: __typename first, then the ProgramBasicInfo fragment from the
       * same object.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        Node(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper { invoke(it) }
      }
    }

  }

  companion object {
    /**
     * Fixed value returned by operationId(). It is a constant and is not recomputed when
     * QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String = "05a53d2993bd37df4a1b3a308233f021c04a8cc18cd5b0fe7ce123f466aa0ffd"

    /**
     * Minified once, when the companion initialises. Aliases in the text set the response names
     * that RESPONSE_FIELDS uses: data for Core_eventPlanningListView, and program for plannings.
     * Renaming an alias therefore requires the matching ResponseField change. The spreads of
     * Aggregation, RoundtableComponent and PageInfo sit inside ProgramBasicInfo; this class itself
     * reads only ProgramBasicInfo and PageInfoBis.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ProgramListQuery(\$viewId: ID!, \$search: String, \$cursor: Core_CursorPaginationInput, \$filters: [Core_EventPlanningListViewFilterInput!], \$range: Core_DateRangeInput, \$aggregationIds: [ID!], \$timezone: String) {\n  data: Core_eventPlanningListView(viewId: \$viewId, search: \$search, filters: \$filters) {\n    __typename\n    displayMode\n    program: plannings(cursor: \$cursor, aggregationsIds: \$aggregationIds, timezone: \$timezone) {\n      __typename\n      nodes {\n        __typename\n        ...ProgramBasicInfo\n      }\n      totalCount\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n    }\n    recommended(range: \$range, cursor: {first: 5}) {\n      __typename\n      nodes {\n        __typename\n        ...ProgramBasicInfo\n      }\n    }\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * Matches the operation name declared after query in QUERY_DOCUMENT and is returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListQuery"
    }
  }
}
