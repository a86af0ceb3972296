/*
 * Sends one GraphQL query for the plannings linked to a given planning, one cursor page at a time,
 * and turns the JSON reply into Kotlin data classes. A caller builds the query from a planning id
 * and an optional cursor. variables() supplies those values to the request body composer, and
 * parse() hands the reply to SimpleOperationResponseParser, which reads it through
 * responseFieldMapper() and Data.invoke. Reading then goes from Data to Plannings and on to Node
 * and PageInfo, and each invoke reads fields by position in its own RESPONSE_FIELDS array. Each
 * marshaller walks the same arrays to write the values back out, and Node and PageInfo take their
 * contents from the ProgramBasicInfo and PageInfoBis fragments.
 */
package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Being a data class, two queries with the same planningId and cursor are equal. The default
 * Input.absent() leaves the cursor out of the request altogether, which is different from sending
 * it as null.
 */
data class ListPlanningsLinkedToPlanningQuery(
    val planningId: String,
    val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
) : Query<ListPlanningsLinkedToPlanningQuery.Data, ListPlanningsLinkedToPlanningQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variables that go into the request body, with planningId passed through the
        // ID custom scalar adapter.
        override fun marshaller(): InputFieldMarshaller {
            val query = this@ListPlanningsLinkedToPlanningQuery
            return InputFieldMarshaller { inputFieldWriter ->
                inputFieldWriter.writeCustom("planningId", CustomType.ID, query.planningId)
                // If the cursor is defined but its value is null, writeObject gets a null
                // marshaller, and the cursor is written as an explicit null rather than being
                // skipped.
                if (query.cursor.defined) {
                    val cursorInput = query.cursor.value
                    inputFieldWriter.writeObject("cursor", cursorInput?.marshaller())
                }
            }
        }

        // Uses the same rule as marshaller(): for example, planningId "p1" with an absent cursor
        // gives {planningId=p1}, while a cursor that is defined but holds null gives
        // {planningId=p1, cursor=null}.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so planningId always comes before cursor.
            val output = LinkedHashMap<String, Any?>()
            val query = this@ListPlanningsLinkedToPlanningQuery
            output.put("planningId", query.planningId)
            // The cursor is only sent when it was explicitly set
            if (query.cursor.defined) {
                output.put("cursor", query.cursor.value)
            }
            return output
        }
    }
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * This must stay equal to OPERATION_ID in the companion, because both identify the same query
     * document.
     */
    override fun operationId(): String {
        return "7cbb90da9262ac2b19f33f344f1e66acc2f7a8343355b5893db5529a050979ab"
    }

    /**
     * Returns the document already minified once in the companion, so it is not minified again on
     * each call.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return this.variables
    }

    /**
     * Data needs no wrapping here, so the parsed value is returned as it is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The response parser uses this mapper to turn the root of the reply's data object into a
     * Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data.invoke(responseReader)
        }
    }

    /**
     * Both short overloads pass the fixed flags false and true, so each gives the same body as the
     * three-argument overload called with those flags.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        isOptimizationEnables: Boolean,
        isOptimizationCacheEnables: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, isOptimizationEnables, isOptimizationCacheEnables, scalarTypeAdapters)
    }

    /**
     * All four parse overloads funnel into the last one: a ByteString is copied into an okio
     * Buffer, and any missing adapters become ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Any required field that comes back null makes the invoke methods below throw through
        // their !! operators, so such a reply fails here rather than giving a partial Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The root of the reply, holding just the aliased plannings connection.
     */
    data class Data(
        val plannings: Plannings,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeObject(Data.RESPONSE_FIELDS[0], plannings.marshaller())
            }
        }

        companion object {
            /**
             * Declares the field as plannings, an alias for Core_listPlanningsLinkedToPlanning,
             * and binds its cursor and planningId arguments to the query variables of the same
             * names. The false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "plannings",
                    "Core_listPlanningsLinkedToPlanning",
                    mapOf("cursor" to mapOf("kind" to "Variable", "variableName" to "cursor"), "planningId" to mapOf("kind" to "Variable", "variableName" to "planningId")),
                    false,
                    null,
                ),
            )

            /**
             * If the plannings object is missing, the !! throws a NullPointerException.
             */
            fun invoke(reader: ResponseReader): Data {
                val plannings = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Plannings.invoke(reader)
                }!!

                return Data(
                    plannings,
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data.invoke(responseReader)
                }
            }
        }
    }

    /**
     * One page of linked plannings: the nodes on this page, the totalCount the server reports, and
     * the paging details.
     */
    data class Plannings(
        val __typename: String = "Core_PlanningsConnection",
        val nodes: List<Node>,
        val totalCount: Int,
        val pageInfo: PageInfo,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeString(Plannings.RESPONSE_FIELDS[0], this@Plannings.__typename)
                // Writes each node through its own marshaller. If the list is null, only the field
                // itself is written and no items are added.
                responseWriter.writeList(Plannings.RESPONSE_FIELDS[1], this@Plannings.nodes) { list, listItemWriter ->
                    if (list != null) {
                        for (planning in list) {
                            listItemWriter.writeObject(planning.marshaller())
                        }
                    }
                }
                responseWriter.writeInt(Plannings.RESPONSE_FIELDS[2], this@Plannings.totalCount)
                responseWriter.writeObject(Plannings.RESPONSE_FIELDS[3], this@Plannings.pageInfo.marshaller())
            }
        }

        companion object {
            /**
             * The order matters, because invoke and marshaller both index this array from 0 to 3
             * by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
            )

            fun invoke(reader: ResponseReader): Plannings {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Each list item is read as an object and turned into a Node. A null list fails on
                // the first !!, and a null item fails on the !! inside map.
                val nodes =
                    reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            Node.invoke(reader)
                        }
                    }!!.map {
                        it!!
                    }

                // Object is a Standard field
                val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!.toInt()

                // Reads the page info through PageInfo.invoke. A missing object makes the !!
                // throw.
                val pageInfo = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    PageInfo.invoke(reader)
                }!!

                return Plannings(
                    __typename,
                    nodes,
                    totalCount,
                    pageInfo,
                )
            }

            fun Mapper(): ResponseFieldMapper<Plannings> {
                return ResponseFieldMapper { responseReader ->
                    Plannings.invoke(responseReader)
                }
            }
        }
    }

    /**
     * One linked planning: its type name plus the fields it gets from the ProgramBasicInfo
     * fragment.
     */
    data class Node(
        val __typename: String = "Core_Planning",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeString(Node.RESPONSE_FIELDS[0], this@Node.__typename)
                // The fragment's fields go through the same writer, so they sit next to __typename
                // in this node's object rather than inside a nested one.
                this@Node.fragments.marshaller().marshal(responseWriter)
            }
        }

        /**
         * Holds the planning's data as a ProgramBasicInfo value, read from the same JSON object as
         * the node itself.
         */
        data class Fragments(
            val programBasicInfo: ProgramBasicInfo,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { responseWriter ->
                    responseWriter.writeFragment(this@Fragments.programBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * readFragment reads from the node's own reader and passes it to
                 * ProgramBasicInfo.invoke. A null result makes the !! throw.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    val programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        ProgramBasicInfo.invoke(reader)
                    }!!

                    return Fragments(
                        programBasicInfo,
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            /**
             * Only the first entry is read or written by this class. The second entry is declared
             * but never indexed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * The type name and the fragment come from the same JSON object, so Fragments.invoke
             * gets the same reader rather than a nested one.
             */
            fun invoke(reader: ResponseReader): Node {
                // Object is a Standard field
                val nodes__typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Object is a Fragment
                val nodes_fragments = Fragments.invoke(reader)

                return Node(
                    nodes__typename,
                    nodes_fragments,
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { responseReader ->
                    Node.invoke(responseReader)
                }
            }
        }
    }

    /**
     * The paging details of the connection, taken from the PageInfoBis fragment in the same way
     * that Node takes ProgramBasicInfo.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { responseWriter ->
                responseWriter.writeString(PageInfo.RESPONSE_FIELDS[0], this@PageInfo.__typename)
                // Like Node, this writes the fragment's fields flat into the page info object next
                // to __typename.
                this@PageInfo.fragments.marshaller().marshal(responseWriter)
            }
        }

        data class Fragments(
            val pageInfoBis: PageInfoBis,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { responseWriter ->
                    responseWriter.writeFragment(this@Fragments.pageInfoBis.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * The page info object's own reader is passed to PageInfoBis.invoke. A null result
                 * makes the !! throw.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    val pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        PageInfoBis.invoke(reader)
                    }!!

                    return Fragments(
                        pageInfoBis,
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader ->
                        Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads __typename first and then the fragment from the same reader, in the same way
             * as Node.invoke.
             */
            fun invoke(reader: ResponseReader): PageInfo {
                // Object is a Standard field
                val pageInfo__typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Object is a Fragment
                val pageInfo_fragments = Fragments.invoke(reader)

                return PageInfo(
                    pageInfo__typename,
                    pageInfo_fragments,
                )
            }

            fun Mapper(): ResponseFieldMapper<PageInfo> {
                return ResponseFieldMapper { responseReader ->
                    PageInfo.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "7cbb90da9262ac2b19f33f344f1e66acc2f7a8343355b5893db5529a050979ab"
        /**
         * Minified once when the companion initialises. The text holds the query together with all
         * five fragment definitions it depends on: ProgramBasicInfo, Aggregation,
         * RoundtableComponent, PageInfo and PageInfoBis. planningId is declared ID! and must be
         * given, while cursor is declared nullable and can be left out.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query ListPlanningsLinkedToPlanningQuery(\$planningId: ID!, \$cursor: Core_CursorPaginationInput) {\n  plannings: Core_listPlanningsLinkedToPlanning(cursor: \$cursor, planningId: \$planningId) {\n    __typename\n    nodes {\n      __typename\n      ... ProgramBasicInfo\n    }\n    totalCount\n    pageInfo {\n      __typename\n      ... PageInfoBis\n    }\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")
        /**
         * This object is shared by every instance and always reports the query's fixed operation
         * name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ListPlanningsLinkedToPlanningQuery"
            }
        }
    }
}
