/*
 * Defines an Apollo GraphQL query that fetches one page of an exhibitor's plannings, optionally
 * limited in size, resumed after a cursor and filtered by format. The caller builds the query with
 * an exhibitor id and optional Input values, and the variables object turns only the defined
 * inputs into request variables. composeRequestBody sends those variables with the full query
 * document. The library parses a response through responseFieldMapper into Data, which reads
 * Core_exhibitorPlannings, then each Node and the PageInfo, and each of those hands its fragment
 * fields to the shared ProgramBasicInfo and PageInfo fragment classes. The marshaller methods walk
 * the same tree in reverse to write the data back out.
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
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the four query variables. limit, after and formats default to Input.absent(), so a query
 * built with only an exhibitor id sends none of them, while a defined Input carrying null is still
 * sent as an explicit null.
 */
data class ExhibitorProgramQuery(
  val exhibitorId: String,
  val limit: Input<Int> = Input.absent(),
  val after: Input<String> = Input.absent(),
  val formats: Input<List<Core_PlanningFormatEnum>> = Input.absent()
) : Query<ExhibitorProgramQuery.Data, ExhibitorProgramQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the parsed data unchanged, because the wrapped type and the data type of this query
   * are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for response parsing: the library applies this mapper to the response data, and
   * Data.invoke reads the rest of the tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke({ reader ->
      ExhibitorProgramQuery.Data.invoke(reader)
    })

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer, so every ByteString overload ends in the BufferedSource
   * parser above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
   * minified QUERY_DOCUMENT. Only the three-argument overload lets a caller choose otherwise.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Connection object for the plannings. Both nodes and pageInfo are nullable, and nodes may also
   * contain null entries.
   */
  data class Core_exhibitorPlannings(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes the list through a per-item callback. A null list is passed straight through, and
        // a null node becomes a null object entry instead of being skipped.
        writer.writeList(RESPONSE_FIELDS[1], nodes, { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        })
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
      })

    companion object {
      // The order here fixes the indices used by marshaller and invoke: 0 is the required
      // __typename, 1 is the optional nodes list and 2 is the optional pageInfo object.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null,
          true, null), ResponseField.forObject("pageInfo", "pageInfo", null, true, null))

      operator fun invoke(reader: ResponseReader): Core_exhibitorPlannings =
          reader.let {
        // __typename is declared non-optional, so a missing value throws NullPointerException
        // through the !! operator instead of producing a half-built object.
        val __typename = it.readString(
            RESPONSE_FIELDS[0])!!
        // The outer it is the list item reader, and readObject gives each item a nested reader
        // scoped to that node.
        val nodes = it.readList(RESPONSE_FIELDS[1], {
          it.readObject({
            ExhibitorProgramQuery.Node.invoke(it)
          })
        })
        val pageInfo = it.readObject<PageInfo>(RESPONSE_FIELDS[2],
            {
          PageInfo.invoke(it)
        })
        Core_exhibitorPlannings(__typename, nodes, pageInfo)
      }

      fun Mapper(): ResponseFieldMapper<Core_exhibitorPlannings> =
          ResponseFieldMapper.invoke({ reader ->
        ExhibitorProgramQuery.Core_exhibitorPlannings.invoke(reader)
      })
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same writer right after __typename, so the output
        // is flat, matching how Fragments.invoke reads them from the same reader.
        fragments.marshaller().marshal(writer)
      })

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
          writer.writeFragment(pageInfo.marshaller())
        })

      companion object {
        // A fragment has no response key of its own, so it is addressed through the __typename
        // field of the enclosing object.
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.let {
          // The !! makes the PageInfo fragment mandatory: if the reader returns null for it,
          // parsing this object throws.
          val pageInfo = it.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(
              RESPONSE_FIELDS[0],
              {
            com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(it)
          })!!
          Fragments(pageInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke({ reader ->
          ExhibitorProgramQuery.PageInfo.Fragments.invoke(reader)
        })
      }
    }

    companion object {
      /**
       * Only index 0 is read here. The fragment fields are read through Fragments, which keeps its
       * own field array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      /**
       * Reads __typename first and then hands the same reader to Fragments.invoke, so the
       * fragment's fields come from this same object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.let {
        val __typename = it.readString(
            RESPONSE_FIELDS[0])!!
        val fragments = ExhibitorProgramQuery.PageInfo.Fragments.invoke(it)
        PageInfo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke({ reader ->
        ExhibitorProgramQuery.PageInfo.invoke(reader)
      })
    }
  }

  /**
   * One planning in the page. All of its content lives in the ProgramBasicInfo fragment, and
   * __typename defaults to Core_Planning when a Node is built in code.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      })

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
          writer.writeFragment(programBasicInfo.marshaller())
        })

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.let {
          // As with PageInfo.Fragments, a null result here throws via !!, so every non-null node
          // must carry the ProgramBasicInfo fields.
          val programBasicInfo = it.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0],
              {
            ProgramBasicInfo.invoke(it)
          })!!
          Fragments(programBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke({ reader ->
          ExhibitorProgramQuery.Node.Fragments.invoke(reader)
        })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      /**
       * Follows the same steps as PageInfo.invoke: it reads __typename, then reads the fragment
       * from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.let {
        val __typename = it.readString(
            RESPONSE_FIELDS[0])!!
        val fragments = ExhibitorProgramQuery.Node.Fragments.invoke(it)
        Node(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke({ reader ->
        ExhibitorProgramQuery.Node.invoke(reader)
      })
    }
  }

  /**
   * Root of the response. core_exhibitorPlannings is null when the server returns null for the
   * field, which the optional flag in RESPONSE_FIELDS allows.
   */
  data class Data(
    val core_exhibitorPlannings: Core_exhibitorPlannings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_exhibitorPlannings?.marshaller())
      })

    companion object {
      // The argument map ties each server argument to a query variable by name: _exhibitorId to
      // exhibitorId, first to limit and after to after. filters maps to a one-element list whose
      // single object carries formats.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          "Core_exhibitorPlannings", "Core_exhibitorPlannings", mapOf(Pair("_exhibitorId", mapOf(
          Pair("kind", "Variable"), Pair("variableName", "exhibitorId"))), Pair("first", mapOf(Pair("kind",
          "Variable"), Pair("variableName", "limit"))), Pair("after", mapOf(Pair("kind", "Variable"),
          Pair("variableName", "after"))), Pair("filters", listOf(mapOf(Pair("formats", mapOf(Pair("kind",
          "Variable"), Pair("variableName", "formats"))))))), true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.let {
        val core_exhibitorPlannings = it.readObject<Core_exhibitorPlannings>(RESPONSE_FIELDS[0],
            {
          Core_exhibitorPlannings.invoke(it)
        })
        Data(core_exhibitorPlannings)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke({ reader ->
        ExhibitorProgramQuery.Data.invoke(reader)
      })
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Map form of the variables. For example, ExhibitorProgramQuery("e1", limit =
    // Input.fromNullable(20)) yields exhibitorId e1 and limit 20, with after and formats left out
    // entirely.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["exhibitorId"] = exhibitorId
      if (limit.defined) {
        result["limit"] = limit.value
      }
      if (after.defined) {
        result["after"] = after.value
      }
      if (formats.defined) {
        result["formats"] = formats.value
      }
      return result
    }

    // Writes the variables for the request body, using the same defined checks as valueMap so both
    // views list the same keys.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke({ writer ->
        writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
        if (limit.defined) {
          writer.writeInt("limit", limit.value)
        }
        if (after.defined) {
          writer.writeString("after", after.value)
        }
        if (formats.defined) {
          // Enum values are sent by rawValue, so two formats produce a list of two strings, while
          // a defined but null formats writes a null list.
          writer.writeList("formats", formats.value?.let { value ->
            InputFieldWriter.ListWriter.invoke({ listItemWriter ->
              value.forEach { value ->
                listItemWriter.writeString(value.rawValue)
              }
            })
          })
        }
      })
  }

  companion object {
    const val OPERATION_ID: String =
        "28141b842b5259b8991f426b121301993570010427a7b552044264c63a5e1efb"

    /**
     * Minified once, when the companion is initialized. It holds the operation and all four
     * fragments it depends on, with PageInfo used both for the plannings page and for each
     * planning's attendees.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExhibitorProgramQuery(\$exhibitorId: ID!, \$limit: Int, \$after: String, \$formats: [Core_PlanningFormatEnum!]) {\n  Core_exhibitorPlannings(_exhibitorId: \$exhibitorId, first: \$limit, after: \$after, filters: [{formats: \$formats}]) {\n    __typename\n    nodes {\n      __typename\n      ...ProgramBasicInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorProgramQuery"
    }
  }
}
