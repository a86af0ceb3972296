/*
 * Defines an Apollo GraphQL query that fetches one page of an event's exhibitor list view,
 * together with the event's id and title, and maps the JSON response into nested immutable data
 * classes. The outer class holds the caller's variables and turns them into request variables
 * through an anonymous Operation.Variables. It passes itself to Apollo helpers to compose the
 * request body and to parse responses. Parsing runs top-down: Data reads list and eventConfig,
 * List reads bravano and the optional filters, and Bravano reads pageInfo and nodes. PageInfo,
 * Node and Filter each hand their remaining fields to a shared fragment class through a nested
 * Fragments holder. Each nested type pairs a private RESPONSE_FIELDS array with an invoke reader
 * and a marshaller writer that index it in the same order, and those names and arguments must
 * match QUERY_DOCUMENT.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewSort
import com.dravono.apps.android.coreapi.type.CustomType

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Bravano list query
 */
data class BravanoListQuery(val viewId: String,
        val search: Input<String?> = Input.absent(),
        val eventId: String, val cursor: Input<Core_CursorPaginationInput?>
        = Input.absent(), val filters: Input<kotlin.collections.List<Core_EventExhibitorListViewFilterInput>?>
        = Input.absent(), val includeFilters: Boolean) :
        Query<BravanoListQuery.Data, BravanoListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object :
            Operation.Variables() {
        // Builds the plain variable map. The required values viewId, eventId and includeFilters
        // are always put, while an optional Input is added only when defined. For example, search
        // = Input.absent() leaves no "search" key, but a defined Input holding null puts "search"
        // -> null, so an explicit null is kept apart from a missing argument.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["viewId"] = viewId
            if (search.defined) {
              result["search"] = search.value
            }
            result["eventId"] = eventId
            if (cursor.defined) {
              result["cursor"] = cursor.value
            }
            if (filters.defined) {
              result["filters"] = filters.value
            }
            result["includeFilters"] = includeFilters
            return result
        }

        // Writes the same variables into the request body, following the same defined/absent rule
        // as valueMap, so the two must change together when a variable is added or removed. Both
        // IDs go through CustomType.ID so the ID scalar adapter does the conversion.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("viewId", CustomType.ID, viewId)
                // search is a plain String, unlike the ID-typed viewId and eventId.
                if (search.defined) {
                    writer.writeString("search", search.value)
                }
                writer.writeCustom("eventId", CustomType.ID, eventId)
                if (cursor.defined) {
                    // A defined cursor holding null gives a null marshaller, which writes the key
                    // with a null value. Otherwise the pagination input serializes itself as a
                    // nested object.
                    writer.writeObject("cursor", cursor.value?.marshaller())
                }
                if (filters.defined) {
                    // Items are written through a ListWriter that calls each filter input's own
                    // marshaller. A defined Input holding null passes a null ListWriter, so
                    // filters is written as null, while an empty list writes an empty array.
                    writer.writeList("filters", filters.value?.let { value ->
                        object : InputFieldWriter.ListWriter {
                            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                value.forEach { item ->
                                    listItemWriter.writeObject(item.marshaller())
                                }
                            }
                        }
                    })
                }
                // Always sent because the document's @include on filters reads it, and the same
                // variable name drives the condition on List's filters field.
                writer.writeBoolean("includeFilters", includeFilters)
            }
        }
    }

    /**
     * Returns the single instance built with this query, so repeated calls share it.
     */
    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so parsed data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads the whole response JSON through SimpleOperationResponseParser, which calls
     * responseFieldMapper to build Data. The other three parse overloads all end here, filling in
     * ScalarTypeAdapters.DEFAULT or wrapping bytes in a Buffer.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * With no flags given, the body carries the full query text and no persisted-query data
     * (autoPersistQueries false, withQueryDocument true).
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight to OperationRequestBodyComposer, so the caller picks
     * whether the query text and the persisted-query data are included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * Parsing entry point: the reader it receives sits on the response's data object, and
     * Data.invoke walks the tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
    }

    /**
     * Root of the response. Both fields are non-null, so a response missing list or eventConfig
     * fails in invoke rather than producing partial Data.
     */
    data class Data(val list: List, val eventConfig: EventConfig) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], list.marshaller())
                writer.writeObject(RESPONSE_FIELDS[1], eventConfig.marshaller())
            }
        }

        companion object {
             /**
              * Each argument map records which operation variable feeds a server argument (kind
              * Variable), mirroring the document. list takes viewId, search and filters, and
              * eventConfig feeds eventId into the _id argument under the aliases list and
              * eventConfig.
              */
             private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
                    ResponseField.forObject("list", "Core_eventExhibitorListView", mapOf(
                  Pair("viewId", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "viewId")
                  )),
                  Pair("search", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "search")
                  )),
                  Pair("filters", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "filters")
                  ))
                ), false, null),
                    ResponseField.forObject("eventConfig", "Core_event", mapOf(
                  Pair("_id", mapOf(
                    Pair("kind", "Variable"),
                    Pair("variableName", "eventId")
                  ))
                ), false, null)
            )

             /**
              * Reads both objects by their RESPONSE_FIELDS index and asserts each with !!, so a
              * null list or eventConfig throws NullPointerException during parsing.
              */
             fun invoke(reader: ResponseReader): Data  = Data(list = reader.readObject<List>(RESPONSE_FIELDS[0]) {
                          reader -> List.invoke(reader) }!!, eventConfig = reader.readObject<EventConfig>(RESPONSE_FIELDS[1]) {
                         reader -> EventConfig.invoke(reader) }!!)

             /**
              * Same reading as invoke, wrapped as a ResponseFieldMapper; every nested type repeats
              * this pair.
              */
             fun Mapper(): ResponseFieldMapper<Data>  = ResponseFieldMapper.invoke { reader ->
                 Data.invoke(reader)
             }
        }
    }

    /**
     * Paginated list of bravano
     */
    data class List(val __typename: String = "Core_EventExhibitorListView", val bravano:
            Bravano, val filters: kotlin.collections.List<Filter>?, val exhibitorListSort:
            Core_EventExhibitorListViewSort, val viewMode:
            Core_EventExhibitorListViewModeEnum) {
        /**
         * Writes fields at the same indexes that invoke reads, so reordering RESPONSE_FIELDS means
         * changing both. The enums go back out as their rawValue strings.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], bravano.marshaller())
                // A null filters list reaches the lambda as null, and no items are written.
                writer.writeList(RESPONSE_FIELDS[2], filters) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
                writer.writeString(RESPONSE_FIELDS[3], exhibitorListSort.rawValue)
                writer.writeString(RESPONSE_FIELDS[4], viewMode.rawValue)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forObject("bravano",
                    "bravano", mapOf(
              Pair("cursor", mapOf(
                Pair("kind", "Variable"),
                Pair("variableName", "cursor")
              ))
            ), false, null),
            ResponseField.forList("filters", "filters",
                    null, true, listOf(
              ResponseField.Condition.booleanCondition("includeFilters",
                  false))),
            ResponseField.forEnum("exhibitorListSort",
                    "exhibitorListSort", null, false, null),
            ResponseField.forEnum("viewMode",
                    "viewMode", null, false, null))

             /**
              * Required strings and objects are asserted with !!. filters keeps a null list as
              * null, but map { it!! } still throws on any null element inside a present list. Sort
              * and view mode strings are turned into enums through each enum's safeValueOf.
              */
             fun invoke(reader: ResponseReader): List = List(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, bravano = reader.readObject<Bravano>(RESPONSE_FIELDS[1]) {
                    reader -> Bravano.invoke(reader) }!!,
                    filters = reader.readList<Filter>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<Filter> { reader -> Filter.invoke(reader) } }?.map { it!! },
                    exhibitorListSort = Core_EventExhibitorListViewSort.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!),
                    viewMode = Core_EventExhibitorListViewModeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!))

             fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { reader ->
                 List.invoke(reader)
             }
        }
    }

    /**
     * One page of bravano. totalCount is the overall count reported by the server, while nodes
     * holds only the current page.
     */
    data class Bravano(val __typename: String = "Core_BravanoConnection", val pageInfo:
            PageInfo, val totalCount: Int, val nodes: kotlin.collections.List<Node>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
                // nodes is non-null, so an empty page writes an empty array, not null.
                writer.writeList(RESPONSE_FIELDS[3], nodes) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Unlike List.filters, nodes is declared required and has no condition, so it is
             * always expected in the response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forObject("pageInfo",
                    "pageInfo", null, false, null),
            ResponseField.forInt("totalCount",
                    "totalCount", null, false, null),
            ResponseField.forList("nodes", "nodes",
                    null, false, null))

             fun invoke(reader: ResponseReader): Bravano = Bravano(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) {
                    reader -> PageInfo.invoke(reader) }!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])!!, nodes = reader.readList<Node>(RESPONSE_FIELDS[3]) {
                    // readList!! throws when nodes is missing, and map { it!! } throws on a null
                    // node. An empty list gives an empty page whose totalCount can still be above
                    // zero.
                    reader -> reader.readObject<Node> { reader -> Node.invoke(reader) } }!!.map { it!! })

             fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper.invoke { reader ->
                 Bravano.invoke(reader)
             }
        }
    }

    /**
     * Pagination cursors and flags for the bravano connection, read through the PageInfoBis
     * fragment.
     */
    data class PageInfo(val __typename: String = "Core_PageInfo", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment fields sit on the same JSON object as __typename, so the Fragments
                // marshaller writes into this writer instead of into a nested object.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val pageInfoBis: PageInfoBis) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(pageInfoBis.marshaller())
                }
            }

            companion object {
                /**
                 * A single fragment entry keyed on __typename with no conditions, so PageInfoBis
                 * is read for every page info.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename",
                    "__typename", null))

                 /**
                  * readFragment hands the same reader to PageInfoBis.invoke, which reads the
                  * fragment's fields from this object. A null result fails the !!.
                  */
                 fun invoke(reader: ResponseReader): Fragments =
                         Fragments(pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
                        reader -> PageInfoBis.invoke(reader) }!!)

                 fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                     Fragments.invoke(reader)
                 }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forString("__typename",
                    "__typename", null, false, null))

             /**
              * Fragments.invoke gets this same reader, not a nested one, because a fragment spread
              * adds fields to this object instead of nesting them.
              */
             fun invoke(reader: ResponseReader): PageInfo = PageInfo(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.invoke(reader = reader))

             fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { reader ->
                 PageInfo.invoke(reader)
             }
        }
    }

    /**
     * One exhibitor on the page. As with PageInfo, its fields come from the BasicExhibitorInfo
     * fragment spread, read off the same JSON object.
     */
    data class Node(val __typename: String = "Core_Exhibitor", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(basicExhibitorInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename",
                    "__typename", null))

                 /**
                  * Builds the exhibitor data through BasicExhibitorInfo.invoke. Every node must
                  * yield a fragment value, or the !! throws and parsing of the whole response
                  * fails.
                  */
                 fun invoke(reader: ResponseReader): Fragments =
                         Fragments(basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) {
                        reader -> BasicExhibitorInfo.invoke(reader) }!!)

                 fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                     Fragments.invoke(reader)
                 }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forString("__typename",
                    "__typename", null, false, null))

             fun invoke(reader: ResponseReader): Node = Node(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.invoke(reader = reader))

             fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { reader ->
                 Node.invoke(reader)
             }
        }
    }

    /**
     * All the filters handled for this event
     */
    data class Filter(val __typename: String = "Core_EventFilter", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the EventFilter fragment data and is built and written the same way as the other
         * Fragments holders.
         */
        data class Fragments(val eventFilter: EventFilter) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(eventFilter.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename",
                        "__typename", null))

                 /**
                  * A filter whose fragment read returns null throws here, and the exception
                  * propagates out of List.invoke.
                  */
                 fun invoke(reader: ResponseReader): Fragments =
                         Fragments(eventFilter = reader.readFragment<EventFilter>(RESPONSE_FIELDS[0]) {
                        reader -> EventFilter.invoke(reader) }!!)

                 fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                     Fragments.invoke(reader)
                 }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forString("__typename",
                    "__typename", null, false, null))

             fun invoke(reader: ResponseReader): Filter = Filter(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments.invoke(reader = reader))

             fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper.invoke { reader ->
                 Filter.invoke(reader)
             }
        }
    }

    /**
     * The current event configured
     */
    data class EventConfig(val __typename: String = "Core_Event", val id: String, val title: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is an ID custom scalar, so the field is cast to CustomTypeField for
                // writeCustom and readCustomType. The cast holds because RESPONSE_FIELDS[1] is
                // built with forCustomType.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title)
            }
        }

        companion object {
            /**
             * The response name id aliases the server field _id, matching "id: _id" in the
             * document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forString("__typename",
                    "__typename", null, false, null),
            ResponseField.forCustomType("id", "_id", null, false, CustomType.ID,
                    null),
            ResponseField.forString("title",
                    "title", null, false, null))

             /**
              * All three values are required. readCustomType<String> depends on the ID adapter
              * producing a String.
              */
             fun invoke(reader: ResponseReader): EventConfig = EventConfig(__typename =
                    reader.readString(RESPONSE_FIELDS[0])!!, id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                    ResponseField.CustomTypeField)!!, title = reader.readString(RESPONSE_FIELDS[2])!!)

             fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper.invoke { reader ->
                 EventConfig.invoke(reader)
             }
        }
    }

    companion object {
         /**
          * Fixed identifier returned by operationId().
          */
         const val OPERATION_ID: String =
                "0582fd16d91b1f35590a50df741b9a57d062451d4d9d32e56b334034cb9d5e87"

         val QUERY_DOCUMENT: String  = QueryDocumentMinifier.minify("query BravanoListQuery(${'$'}viewId: ID!, ${'$'}search: String, ${'$'}eventId: ID!, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}filters: [Core_EventExhibitorListViewFilterInput!], ${'$'}includeFilters: Boolean!) {\n  list: Core_eventExhibitorListView(viewId: ${'$'}viewId, search: ${'$'}search, filters: ${'$'}filters) {\n    __typename\n    bravano(cursor: ${'$'}cursor) {\n      __typename\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n      totalCount\n      nodes {\n        __typename\n        ...BasicExhibitorInfo\n      }\n    }\n    filters @include(if: ${'$'}includeFilters) {\n      __typename\n      ...EventFilter\n    }\n    exhibitorListSort\n    viewMode\n  }\n  eventConfig: Core_event(_id: ${'$'}eventId) {\n    __typename\n    id: _id\n    title\n  }\n}\nfragment EventFilter on Core_EventFilter {\n  __typename\n  id\n  name\n  displayName\n  display\n  values {\n    __typename\n    id: _id\n    value\n    name\n    color\n    path {\n      __typename\n      value\n      text\n    }\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}")

         /**
          * Reports the same name that follows the query keyword in QUERY_DOCUMENT.
          */
         val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "BravanoListQuery"
            }
        }
    }
}
