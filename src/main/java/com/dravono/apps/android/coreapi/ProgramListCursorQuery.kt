/*
 * Describes one GraphQL query for the Apollo Android client, covering both its request and its
 * reply. The request side carries the variables viewId, aggregationIds and timezone, and builds a
 * request body that contains the minified query document. On the reply side, parse hands the bytes
 * to SimpleOperationResponseParser, which calls responseFieldMapper and then Data.invoke; each
 * nested class's invoke reads its fields from a ResponseReader, indexed by its own RESPONSE_FIELDS
 * array. Each marshaller writes the same fields back, using the same RESPONSE_FIELDS entries in
 * the same order. Node and PageInfo hold their data in fragment classes that read from the
 * parent's reader rather than from a nested object.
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
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * viewId is always sent, while the two Input properties default to absent. An Input that is
 * defined but holds null is still put in the variables as a null value, whereas an absent one is
 * left out of both valueMap and the marshalled variables.
 */
data class ProgramListCursorQuery(
  val viewId: String,
  val aggregationIds: Input<List<String>> = Input.absent(),
  val timezone: Input<String> = Input.absent()
) : Query<ProgramListCursorQuery.Data, ProgramListCursorQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables =
    object : Operation.Variables() {
      // The keys must be the variable names used in QUERY_DOCUMENT. For example, viewId "v1" with
      // only timezone set to "UTC" gives {viewId=v1, timezone=UTC}, with no aggregationIds key.
      override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()

      result["viewId"] = viewId
      // Optional inputs are only sent when they were explicitly set
      if (aggregationIds.defined) {
        result["aggregationIds"] = aggregationIds.value
      }
      if (timezone.defined) {
        result["timezone"] = timezone.value
      }

      return result
    }

      // Writes the same variables into the request body, with viewId and each aggregation id
      // written as the ID custom scalar, so the ScalarTypeAdapters passed to composeRequestBody
      // decide how they are encoded.
      override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
          it.writeCustom("viewId", CustomType.ID, viewId)
          if (aggregationIds.defined) {
            // When aggregationIds is defined but null, writeList receives a null ListWriter, so
            // the variable is written as null rather than as an empty list.
            it.writeList("aggregationIds", aggregationIds.value?.let { value ->
              InputFieldWriter.ListWriter { listItemWriter ->
                value.forEach { item -> listItemWriter.writeCustom(CustomType.ID, item) }
              }
            })
          }
          if (timezone.defined) {
            it.writeString("timezone", timezone.value)
          }
        }
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Both this overload and the no-argument one always send the full query document and turn off
   * automatic persisted queries; only the three-argument overload lets the caller choose those two
   * flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * The query's data type and its wrapped type are both Data, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * All four parse overloads end here. The ByteString overloads wrap the bytes in an okio Buffer,
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT, and read failures surface as
   * IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters)
      : Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters)
      : Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This mapper is how the response parser turns the "data" object into a Data tree, through
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data.invoke(it) }
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  data class Data(
    val core_eventPlanningListView: Core_eventPlanningListView
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeObject(RESPONSE_FIELDS[0], core_eventPlanningListView.marshaller())
      }
    }

    companion object {
      /**
       * The single root field is Core_eventPlanningListView, with its viewId argument bound to the
       * viewId variable. The false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_eventPlanningListView", "Core_eventPlanningListView",
              mapOf("viewId" to mapOf("kind" to "Variable", "variableName" to "viewId")), false, null)
      )

      /**
       * The `!!` means a missing or null list view throws NullPointerException instead of
       * producing a Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val core_eventPlanningListView = reader.readObject<Core_eventPlanningListView>(RESPONSE_FIELDS[0]) {
          Core_eventPlanningListView.invoke(it)
        }!!
        return Data(core_eventPlanningListView)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Core_eventPlanningListView(
    val __typename: String = "Core_EventPlanningListView",
    val displayMode: Core_EventPlanningListViewDisplayMode,
    val firstCursor: FirstCursor
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], displayMode.rawValue)
        it.writeObject(RESPONSE_FIELDS[2], firstCursor.marshaller())
      }
    }

    companion object {
      /**
       * The key firstCursor is an alias for the plannings field, and these arguments must match
       * QUERY_DOCUMENT. The cursor argument is the literal {first: 1}, so only the first planning
       * is requested. The server argument aggregationsIds is bound to the aggregationIds variable,
       * and timezone is bound to the timezone variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("displayMode", "displayMode", null, false, null),
          ResponseField.forObject("firstCursor", "plannings", mapOf(
            "cursor" to mapOf("first" to "1"),
            "aggregationsIds" to mapOf("kind" to "Variable", "variableName" to "aggregationIds"),
            "timezone" to mapOf("kind" to "Variable", "variableName" to "timezone")
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_eventPlanningListView {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null displayMode throws at `!!`; otherwise the raw string is converted by
        // Core_EventPlanningListViewDisplayMode.safeValueOf. The marshaller writes it back as
        // rawValue.
        val displayMode = Core_EventPlanningListViewDisplayMode.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val firstCursor = reader.readObject<FirstCursor>(RESPONSE_FIELDS[2]) {
          FirstCursor.invoke(it)
        }!!
        return Core_eventPlanningListView(__typename, displayMode, firstCursor)
      }

      fun Mapper(): ResponseFieldMapper<Core_eventPlanningListView> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class FirstCursor(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order, and each node is written as a list item through
     * its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { node -> listItemWriter.writeObject(node.marshaller()) }
        }
        it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        it.writeInt(RESPONSE_FIELDS[3], totalCount)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Every field is required: a null nodes list, a null entry in the list, a null pageInfo or a
       * null totalCount each throws NullPointerException. An empty nodes list is accepted as it
       * is.
       */
      operator fun invoke(reader: ResponseReader): FirstCursor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { Node.invoke(it) }
        }!!.map { it!! }
        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
          PageInfo.invoke(it)
        }!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
        return FirstCursor(__typename, nodes, pageInfo, totalCount)
      }

      fun Mapper(): ResponseFieldMapper<FirstCursor> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    /**
     * The fragment fields are written into the same writer as __typename, so the node stays one
     * flat object, matching the shape invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments.invoke, so the
       * ProgramBasicInfo fields come from this node's own JSON object.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Node(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read through a forFragment field keyed on __typename. If readFragment
         * gives null, the `!!` throws NullPointerException, so a Node cannot exist without its
         * ProgramBasicInfo.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) {
            ProgramBasicInfo.invoke(it)
          }!!
          return Fragments(programBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Mirrors Node: the connection's page info keeps only __typename itself and delegates the
   * remaining fields to the PageInfoBis fragment, which is read from the same object.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * As in Node.invoke, __typename must be present, and the same reader is then shared with
       * Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PageInfo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(pageInfoBis.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null result from readFragment throws NullPointerException at `!!`, so page info always
         * carries a PageInfoBis.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
            PageInfoBis.invoke(it)
          }!!
          return Fragments(pageInfoBis)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * These constants are shared by every instance and returned by operationId, queryDocument and
   * name.
   */
  companion object {
    const val OPERATION_ID: String = "6d6aa2c0e7f374682edeb9a2c8754be40931301d7b9660a56c5625ec85b9a8a2"

    /**
     * The document lists every fragment that is referenced, including the ones nested inside
     * ProgramBasicInfo (Aggregation, RoundtableComponent and PageInfo on Core_PageInfoType). The
     * connection's pageInfo uses PageInfoBis on Core_PageInfo. Any field added or removed here
     * must also change the matching RESPONSE_FIELDS arrays and invoke functions, or reading the
     * reply will not line up with the request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ProgramListCursorQuery(\$viewId: ID!, \$aggregationIds: [ID!], \$timezone: String) {\n  Core_eventPlanningListView(viewId: \$viewId) {\n    __typename\n    displayMode\n    firstCursor: plannings(cursor: {first: 1}, aggregationsIds: \$aggregationIds, timezone: \$timezone) {\n      __typename\n      nodes {\n        __typename\n        ...ProgramBasicInfo\n      }\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n      totalCount\n    }\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * The returned name must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListCursorQuery"
    }
  }
}
