/*
 * Defines a GraphQL query that fetches the "bravano" connection linked to one exhibitor,
 * optionally filtered by a search string and paged by a cursor. The variables object always sends
 * exhibitorId and sends search and cursor only when their Input is defined. A response is turned
 * into typed data through a fixed chain: parse reads the JSON, responseFieldMapper builds Data,
 * Data reads Bravano, and Bravano reads each Node and the PageInfo. Node and PageInfo fill their
 * Fragments classes from the same reader, so fragment fields sit beside __typename rather than in
 * a nested object. Each marshaller writes the same tree back in the same field order, and
 * composeRequestBody sends QUERY_DOCUMENT and OPERATION_ID.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Input.absent() marks a variable as undefined so it is left out of the request, which differs
 * from a defined Input holding null. Only the constructor properties take part in equals and copy,
 * so two queries with the same arguments compare equal.
 */
data class ListBravanoLinkedToExhibitorQuery(
    val exhibitorId: String,
    val search: Input<String?> = Input.absent(),
    val cursor: Input<Core_CursorPaginationInput?> = Input.absent()
) : Query<ListBravanoLinkedToExhibitorQuery.Data, ListBravanoLinkedToExhibitorQuery.Data, Operation.Variables> {
    /**
     * The variables object is built from the constructor properties and kept out of Java
     * serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // With exhibitorId "e1", search Input.fromNullable(null) and cursor absent, the map is
        // {"exhibitorId": "e1", "search": null}, so an explicit null is sent while an absent value
        // adds no key.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["exhibitorId"] = exhibitorId
            if (search.defined) {
                result["search"] = search.value
            }
            if (cursor.defined) {
                result["cursor"] = cursor.value
            }
            return result
        }

        // Writes the same keys as valueMap; exhibitorId goes through CustomType.ID so any
        // registered ID scalar adapter applies, and cursor is written with its own marshaller, or
        // as null when the defined value is null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
            if (search.defined) {
                writer.writeString("search", search.value)
            }
            if (cursor.defined) {
                writer.writeObject("cursor", cursor.value?.marshaller())
            }
        }
    }

    /**
     * The operation ID is used in place of the query text when a request body is composed with
     * autoPersistQueries set to true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The root mapper reads the top-level "bravano" field through Data's invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every parse overload ends here: the ByteString forms wrap the bytes in a Buffer, and the
     * forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments false and true mean no persisted-query mode and the full query document in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether the operation ID, the query text, or both go into the request
     * body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The root response holds a single required field, and the !! in invoke throws if "bravano" is
     * missing or null.
     */
    data class Data(
        val bravano: Bravano
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], bravano.marshaller())
        }

        companion object {
            /**
             * The response name "bravano" is an alias for the field
             * Core_listBravanoLinkedToExhibitor. Its arguments refer to variables by name, so
             * their values are taken from variables() when the field is resolved or keyed. false
             * marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("bravano", "Core_listBravanoLinkedToExhibitor", mapOf<String, Any?>(
                        "exhibitorId" to mapOf("kind" to "Variable", "variableName" to "exhibitorId"),
                        "search" to mapOf("kind" to "Variable", "variableName" to "search"),
                        "cursor" to mapOf("kind" to "Variable", "variableName" to "cursor")
                ), false, null)
            )

            /**
             * Builds the same mapper as responseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

            operator fun invoke(reader: ResponseReader): Data = Data(
                bravano = reader.readObject<Bravano>(RESPONSE_FIELDS[0]) { Bravano(it) }!!
            )
        }
    }

    /**
     * The __typename default only applies when the class is built by hand; invoke always takes the
     * value from the response.
     */
    data class Bravano(
        val __typename: String = "Core_BravanoConnection",
        val nodes: List<Node>,
        val totalCount: Int,
        val pageInfo: PageInfo
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each node is written through its own marshaller, which keeps the list order.
            writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
            writer.writeObject(RESPONSE_FIELDS[3], pageInfo.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { Bravano(it) }

            /**
             * All four fields are required: a missing list or any null element throws through !!,
             * while an empty list gives an empty nodes.
             */
            operator fun invoke(reader: ResponseReader): Bravano = Bravano(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listReader ->
                    listReader.readObject<Node> { Node(it) }
                }!!.map { it!! },
                totalCount = reader.readInt(RESPONSE_FIELDS[2])!!,
                pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[3]) { PageInfo(it) }!!
            )
        }
    }

    /**
     * A node carries its type name plus the fields of the BasicExhibitorInfo fragment.
     */
    data class Node(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields are written into the same writer, at the node's own level.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }

            /**
             * Fragments reads from this reader, so the fragment's fields are parsed from the node
             * object itself.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

        data class Fragments(
            val basicExhibitorInfo: BasicExhibitorInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(basicExhibitorInfo.marshaller())
            }

            companion object {
                /**
                 * The single fragment entry is keyed on __typename, and readFragment's result is
                 * required through !!.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { BasicExhibitorInfo(it) }!!
                )
            }
        }
    }

    /**
     * The page info holds the PageInfoBis fields (startCursor, endCursor, hasNextPage,
     * hasPreviousPage), read the same way as a node's fragment.
     */
    data class PageInfo(
        val __typename: String = "Core_PageInfo",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { PageInfo(it) }

            /**
             * __typename is read first and the fragment is then filled from the same reader.
             */
            operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

        data class Fragments(
            val pageInfoBis: PageInfoBis
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pageInfoBis.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

                /**
                 * A null fragment result throws here, so the pageInfo object must match the
                 * PageInfoBis fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { PageInfoBis(it) }!!
                )
            }
        }
    }

    companion object {
        /**
         * The operation ID is a fixed constant, returned by operationId().
         */
        const val OPERATION_ID: String = "d97ce8d745f620d36a5b948e5b5f91f921bd9f1b77533c865baea5d7663821e0"

        /**
         * The query text is split at each "$" so Kotlin does not read $exhibitorId as a string
         * template. It is minified once when the class loads. It must also carry every fragment it
         * spreads, including EventBasicInfo and MyVisitEventView, which BasicExhibitorInfo uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ListBravanoLinkedToExhibitorQuery($"+"exhibitorId: ID!, $"+"search: String, $"+"cursor: Core_CursorPaginationInput) {\n"+"  bravano: Core_listBravanoLinkedToExhibitor(exhibitorId: $"+"exhibitorId, search: $"+"search, cursor: $"+"cursor) {\n"+"    __typename\n"+"    ... on Core_BravanoConnection {\n"+"      nodes {\n"+"        __typename\n"+"        ... BasicExhibitorInfo\n"+"      }\n"+"      totalCount\n"+"      pageInfo {\n"+"        __typename\n"+"        ... PageInfoBis\n"+"      }\n"+"    }\n"+"  }\n"+"}\n"+"fragment BasicExhibitorInfo on Core_Exhibitor {\n"+"  __typename\n"+"  id: _id\n"+"  name\n"+"  description\n"+"  logoUrl\n"+"  booth\n"+"  type\n"+"  event {\n"+"    __typename\n"+"    ...EventBasicInfo\n"+"  }\n"+"  isBookmarked\n"+"  groupBy {\n"+"    __typename\n"+"    name\n"+"  }\n"+"}\n"+"fragment EventBasicInfo on Core_Event {\n"+"  __typename\n"+"  id: _id\n"+"  title\n"+"  beginsAt(format: ISO8601)\n"+"  bannerUrl\n"+"  endsAt(format: ISO8601)\n"+"  type\n"+"  timezone\n"+"  contents {\n"+"    __typename\n"+"    views {\n"+"      __typename\n"+"      ...MyVisitEventView\n"+"    }\n"+"  }\n"+"  userStatus {\n"+"    __typename\n"+"    isAdmin\n"+"    isAttending\n"+"  }\n"+"  canRegister\n"+"  ticketUrl\n"+"  community {\n"+"    __typename\n"+"    id\n"+"  }\n"+"}\n"+"fragment MyVisitEventView on Core_EventMyVisitView {\n"+"  __typename\n"+"  tabs\n"+"}\n"+"fragment PageInfoBis on Core_PageInfo {\n"+"  __typename\n"+"  startCursor\n"+"  endCursor\n"+"  hasNextPage\n"+"  hasPreviousPage\n"+"}")

        /**
         * The operation name matches the name declared in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ListBravanoLinkedToExhibitorQuery"
        }
    }
}
