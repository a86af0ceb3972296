/*
 * Describes one GraphQL query for an exhibitor's products and turns its JSON response into nested
 * immutable data classes through the Apollo runtime. The query object supplies its operation id,
 * minified document and variables, and Apollo builds the request body from them. On response,
 * parse hands the JSON to SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data; Data reads Products, which reads a list of Node and one PageInfo, each of which passes its
 * remaining fields to a fragment class. Each class also has a marshaller that writes the same
 * fields back in the order of its RESPONSE_FIELDS, so readers, writers and the query document must
 * change together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Only exhibitorId is required; after, filters and limit default to Input.absent(), so they are
 * left out of both the variable map and the marshalled JSON rather than sent as null, while an
 * Input defined with a null value is sent as an explicit null.
 */
data class ExhibitorProductsQuery(val exhibitorId: String, val after: Input<String> = Input.Companion
        .absent(), val filters: Input<List<Core_ProductsFilterInput>> = Input.absent(),
        val limit: Input<Int> = Input.absent()) : Query<ExhibitorProductsQuery.Data, ExhibitorProductsQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed OPERATION_ID constant, which Apollo can send to identify the document when
     * persisted queries are enabled.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the one variables object created with the query; its methods read the constructor
     * properties each time they run.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Identity, because this query's data type and wrapped data type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this mapper to build the root Data object from the reader placed on the
     * response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data(reader)
    }

    /**
     * Every other parse overload ends up here: ByteString input is first written into an okio
     * Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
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
     * autoPersistQueries false and withQueryDocument true: the full query text goes in the body,
     * with no hash-only request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick the persisted-query and document flags that the two shorter overloads
     * fix at false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Marked transient so the anonymous variables object is left out of Java serialization of the
     * query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call; exhibitorId is always present, and the other keys appear
        // only when their Input is defined, e.g. ExhibitorProductsQuery("42", limit =
        // Input.fromNullable(20)) gives {exhibitorId=42, limit=20}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["exhibitorId"] = exhibitorId
            if (after.defined) this["after"] = after.value
            if (filters.defined) this["filters"] = filters.value
            if (limit.defined) this["limit"] = limit.value
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Written as the ID custom scalar, so the scalar adapters decide how it is
                // encoded, matching the ID! type in the document.
                writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
                if (after.defined) {
                    writer.writeString("after", after.value)
                }
                if (filters.defined) {
                    // If filters is defined but holds null, let yields null and the field is
                    // written as null; otherwise each filter writes itself through its own
                    // marshaller, in list order.
                    writer.writeList("filters", filters.value?.let {
                        object : InputFieldWriter.ListWriter {
                            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                it.forEach {
                                    listItemWriter.writeObject(it.marshaller())
                                }
                            }
                        }
                    })
                }
                // limit has no field of its own on the server; the document and RESPONSE_FIELDS
                // pass it as cursor.first.
                if (limit.defined) {
                    writer.writeInt("limit", limit.value)
                }
            }
        }
    }

    /**
     * Root of the response, holding the single non-null products object returned under the alias
     * products.
     */
    data class Data(val products: Products) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], products.marshaller())
            }
        }

        companion object {

            /**
             * Reads the server field Core_exhibitorProducts under the alias products and records
             * its arguments as variable references, with after and limit nested in a cursor object
             * as after and first, mirroring the document so the cache can tell apart results for
             * different variable values; false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("products", "Core_exhibitorProducts",
                    mapOf(
                            "exhibitorId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "exhibitorId"),
                            "cursor" to mapOf(
                                    "after" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "after"),
                                    "first" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "limit")),
                            "filters" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "filters")), false, null))

            /**
             * Same mapping as invoke, offered as a ResponseFieldMapper instance.
             */
            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(reader: ResponseReader): Data = Data(reader)
            }

            /**
             * The !! makes a null or missing products field fail with a NullPointerException while
             * mapping.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject<Products>(RESPONSE_FIELDS[0]) { Products(it) }!!
            )

        }
    }

    /**
     * One page of results: the products on it, the cursors and flags in pageInfo, and totalCount.
     */
    data class Products(val __typename: String = "Core_ProductsConnection", val nodes: List<Node>,
            val pageInfo: PageInfo, val totalCount: Int) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@Products.__typename)
                // Writes each node through its own marshaller; the null check only guards the list
                // the writer passes back.
                writer.writeList(RESPONSE_FIELDS[1], this@Products.nodes) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
                writer.writeObject(RESPONSE_FIELDS[2], this@Products.pageInfo.marshaller())
                writer.writeInt(RESPONSE_FIELDS[3], this@Products.totalCount)
            }
        }

        companion object {

            /**
             * Positions matter: 0 __typename, 1 nodes, 2 pageInfo, 3 totalCount, and both invoke
             * and marshaller index this array by number, so any reorder must touch all three.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes",
                            null, false, null),
                    ResponseField.forObject("pageInfo", "pageInfo",
                            null, false, null),
                    ResponseField.forInt("totalCount",
                            "totalCount", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): ResponseFieldMapper<Products> = object :
                    ResponseFieldMapper<Products> {
                override fun map(reader: ResponseReader): Products = Products(reader)
            }

            /**
             * Reads the fields in array order; each !! makes a missing field throw, and map { it!!
             * } also rejects null list entries, e.g. nodes [a, null] fails on the second entry.
             */
            operator fun invoke(reader: ResponseReader): Products = Products(
                /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
                /* nodes = */ reader.readList<Node>(RESPONSE_FIELDS[1]) {
                    it.readObject<Node> { Node(it) }
                }!!.let { it.map { it!! } },
                /* pageInfo = */ reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {
                    PageInfo(it)
                }!!,
                /* totalCount = */ reader.readInt(RESPONSE_FIELDS[3])!!
            )
        }
    }

    /**
     * One product: its __typename plus the ProductBasicInfo fragment, which holds every other
     * product field.
     */
    data class Node(val __typename: String = "Core_Product", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
                // The fragment writes into the same writer, so its fields land flat in this node's
                // object, not in a nested one.
                this@Node.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val productBasicInfo: ProductBasicInfo) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
                }
            }

            companion object {

                /**
                 * A fragment entry with no type conditions, so the fragment is read for every node
                 * whatever its __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))

                @Suppress("UNUSED_ANONYMOUS_PARAMETER")
                fun Mapper(): ResponseFieldMapper<Fragments> = object :
                        ResponseFieldMapper<Fragments> {
                    override fun map(reader: ResponseReader): Fragments = Fragments(reader)
                }

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        productBasicInfo = reader.readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) {
                            ProductBasicInfo(it)
                        }!!
                )
            }
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null),
                    ResponseField.forString("__typename",
                            "__typename", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): ResponseFieldMapper<Node> = object :
                    ResponseFieldMapper<Node> {
                override fun map(reader: ResponseReader): Node = Node(reader)
            }

            /**
             * Fragments is built from this same reader rather than through readObject, because the
             * fragment's fields sit in the node's own JSON object.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                    /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
                    /* fragments = */ Fragments(reader)
            )

        }
    }

    /**
     * Paging data for the connection: __typename plus the PageInfoBis fragment, read and written
     * the same way as Node.
     */
    data class PageInfo(val __typename: String = "Core_PageInfo", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
                this@PageInfo.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val pageInfoBis: PageInfoBis) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fragment fields are written flat into the pageInfo object, in the same way
                    // as for Node.
                    writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
                }
            }

            companion object {

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))

                @Suppress("UNUSED_ANONYMOUS_PARAMETER")
                fun Mapper(): ResponseFieldMapper<Fragments> = object :
                        ResponseFieldMapper<Fragments> {
                    override fun map(reader: ResponseReader): Fragments = Fragments(reader)
                }

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {
                            PageInfoBis(it)
                        }!!
                )
            }
        }

        companion object {

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null),
                    ResponseField.forString("__typename",
                            "__typename", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): ResponseFieldMapper<PageInfo> = object :
                    ResponseFieldMapper<PageInfo> {
                override fun map(reader: ResponseReader): PageInfo = PageInfo(reader)
            }

            /**
             * Like Node, reads __typename and then passes the same reader to Fragments for the
             * fragment fields.
             */
            operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
                    /* __typename = */ reader.readString(RESPONSE_FIELDS[0])!!,
                    /* fragments = */ Fragments(reader)
            )

        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId for this document.
         */
        const val OPERATION_ID: String = "53f475e310c7cae90e9b2e1f247fc694f85eb242516c4be8dff7e84feb704640"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, which Kotlin would otherwise
         * treat as a template; trimMargin strips everything up to each leading bar and minify
         * squeezes the whitespace. Both fragment definitions must be included because nodes and
         * pageInfo spread them, and the selections must match the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query ExhibitorProductsQuery(${'$'}exhibitorId: ID!, ${'$'}after: String, ${'$'}filters: [Core_ProductsFilterInput!], ${'$'}limit: Int) {
        |  products: Core_exhibitorProducts(exhibitorId: ${'$'}exhibitorId, cursor: {after: ${'$'}after, first: ${'$'}limit}, filters: ${'$'}filters) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...ProductBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
        |    totalCount
        |  }
        |}
        |fragment ProductBasicInfo on Core_Product {
        |  __typename
        |  id
        |  name
        |  imageUrl
        |  description
        |  isBookmarked
        |  bravano {
        |    __typename
        |    name
        |  }
        |  category {
        |    __typename
        |    name
        |  }
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin())

        /**
         * Returned by name(); Apollo uses it as the operation name, which must match the name
         * declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ExhibitorProductsQuery"
        }
    }
}
