package com.dravono.apps.android.coreapi

import c3.j_2
import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.q_2
import okio.i_2
import java.io.IOException

/**
 * Optional variables default to the unset state, so omitted arguments are never sent as explicit
 * nulls.
 */
data class ExhibitorProductsQuery(val exhibitorId: String, val after: j_2<String> = j_2.c
        .a(), val filters: j_2<List<Core_ProductsFilterInput>> = j_2.c.a(),
        val limit: j_2<Int> = j_2.c.a()) : o<ExhibitorProductsQuery.Data, ExhibitorProductsQuery.Data, m_2.c_2> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): m_2.c_2 = variables

    override fun name(): n_2 = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): e3.m_2<Data> = object : e3.m_2<Data> {
        override fun map(reader: e3.o): Data = Data(reader)
    }

    @Throws(IOException::class)
    override fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> =
            q_2.a(source, this, scalarTypeAdapters)

    /**
     * The bytes are wrapped in a buffer and handed to the source overload, so both paths share one
     * parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> =
            parse(gf.f_2().x0(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters; a custom scalar needs the overload that takes adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

    @Throws(IOException::class)
    override fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

    override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
            h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Sends the full document and no persisted-query hash, as in the three-argument overload
     * called with false and true.
     */
    override fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: s_2): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Transient, so this holder is not serialized; it reads the constructor properties whenever it
     * is called.
     */
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["exhibitorId"] = exhibitorId
            // Only variables marked as set are put in the map, so an unset optional variable is
            // left out entirely instead of being sent as null.
            if (after.b) this["after"] = after.a
            if (filters.b) this["filters"] = filters.a
            if (limit.b) this["limit"] = limit.a
        }

        override fun marshaller(): f_2 = object : f_2 {
            override fun marshal(writer: g_2) {
                writer.b("exhibitorId", CustomType.ID, exhibitorId)
                // The same set-check as in valueMap; an unset variable is never written, while one
                // set to null is written as null.
                if (after.b) {
                    writer.f("after", after.a as String?)
                }
                if (filters.b) {
                    // A null list is passed through as null, not as an empty list; each filter
                    // writes itself through its own marshaller.
                    writer.e("filters", (filters.a as List<Core_ProductsFilterInput>?)?.let {
                        object : g_2.c_2 {
                            override fun write(listItemWriter: g_2.b_2) {
                                it.forEach {
                                    listItemWriter.c(it.marshaller())
                                }
                            }
                        }
                    })
                }
                if (limit.b) {
                    writer.a("limit", limit.a as Int?)
                }
            }
        }
    }

    data class Data(val products: Products) : m_2.b_2 {
        override fun marshaller(): e3.n_2 = object : e3.n_2 {
            override fun marshal(writer: e3.p_2) {
                writer.b(RESPONSE_FIELDS[0], products.marshaller())
            }
        }

        companion object {

            /**
             * The cursor argument is an object built from two variables, so "limit" reaches the
             * server as "first" and "after" as "after", matching the document.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(c3.q_2.g.h("products", "Core_exhibitorProducts",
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

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): e3.m_2<Data> = object : e3.m_2<Data> {
                override fun map(reader: e3.o): Data = Data(reader)
            }

            /**
             * "products" is non-null in the response, so a missing value fails here with a
             * NullPointerException instead of producing a partial Data.
             */
            operator fun invoke(reader: e3.o): Data = Data(
                    reader.d<Products>(RESPONSE_FIELDS[0]) { Products(it) }!!
            )

        }
    }

    data class Products(val __typename: String = "Core_ProductsConnection", val nodes: List<Node>,
            val pageInfo: PageInfo, val totalCount: Int) {
        fun marshaller(): e3.n_2 = object : e3.n_2 {
            override fun marshal(writer: e3.p_2) {
                writer.e(RESPONSE_FIELDS[0], this@Products.__typename)
                // A null list is skipped by the safe call, so nothing is written for its items.
                writer.c(RESPONSE_FIELDS[1], this@Products.nodes) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.c(it.marshaller())
                    }
                }
                writer.b(RESPONSE_FIELDS[2], this@Products.pageInfo.marshaller())
                writer.i(RESPONSE_FIELDS[3], this@Products.totalCount)
            }
        }

        companion object {

            /**
             * Order matters: index 0 is __typename, 1 is nodes, 2 is pageInfo and 3 is totalCount,
             * and both the reader and the marshaller use these indices.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                    c3.q_2.g.i("__typename",
                            "__typename", null, false, null),
                    c3.q_2.g.g("nodes", "nodes",
                            null, false, null),
                    c3.q_2.g.h("pageInfo", "pageInfo",
                            null, false, null),
                    c3.q_2.g.f("totalCount",
                            "totalCount", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): e3.m_2<Products> = object :
                    e3.m_2<Products> {
                override fun map(reader: e3.o): Products = Products(reader)
            }

            /**
             * Fields are read by index into RESPONSE_FIELDS, so reordering that array changes
             * which field each constructor argument gets.
             */
            operator fun invoke(reader: e3.o): Products = Products(
                /* __typename = */ reader.c(RESPONSE_FIELDS[0])!!,
                /* nodes = */ reader.e<Node>(RESPONSE_FIELDS[1]) {
                    it.a<Node> { Node(it) }
                }!!.let { it.map { it!! } },
                /* pageInfo = */ reader.d<PageInfo>(RESPONSE_FIELDS[2]) {
                    PageInfo(it)
                }!!,
                /* totalCount = */ reader.h(RESPONSE_FIELDS[3])!!
            )
        }
    }

    data class Node(val __typename: String = "Core_Product", val fragments: Fragments) {
        fun marshaller(): e3.n_2 = object : e3.n_2 {
            override fun marshal(writer: e3.p_2) {
                writer.e(RESPONSE_FIELDS[0], this@Node.__typename)
                // Fragment fields are written into the same object as __typename, not nested,
                // mirroring the spread in the document.
                this@Node.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val productBasicInfo: ProductBasicInfo) {
            fun marshaller(): e3.n_2 = object : e3.n_2 {
                override fun marshal(writer: e3.p_2) {
                    writer.a(this@Fragments.productBasicInfo.marshaller())
                }
            }

            companion object {

                private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                        c3.q_2.g.e("__typename",
                                "__typename", null))

                @Suppress("UNUSED_ANONYMOUS_PARAMETER")
                fun Mapper(): e3.m_2<Fragments> = object :
                        e3.m_2<Fragments> {
                    override fun map(reader: e3.o): Fragments = Fragments(reader)
                }

                /**
                 * The fragment is read from the same reader as the enclosing Node, so its fields
                 * come from the node object itself.
                 */
                operator fun invoke(reader: e3.o): Fragments = Fragments(
                        productBasicInfo = reader.b<ProductBasicInfo>(RESPONSE_FIELDS[0]) {
                            ProductBasicInfo(it)
                        }!!
                )
            }
        }

        companion object {

            /**
             * Only index 0 is read; the second entry duplicates the first.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                    c3.q_2.g.i("__typename",
                            "__typename", null, false, null),
                    c3.q_2.g.i("__typename",
                            "__typename", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): e3.m_2<Node> = object :
                    e3.m_2<Node> {
                override fun map(reader: e3.o): Node = Node(reader)
            }

            /**
             * __typename is read before the fragment, and both use the same reader.
             */
            operator fun invoke(reader: e3.o): Node = Node(
                    /* __typename = */ reader.c(RESPONSE_FIELDS[0])!!,
                    /* fragments = */ Fragments(reader)
            )

        }
    }

    data class PageInfo(val __typename: String = "Core_PageInfo", val fragments: Fragments) {
        fun marshaller(): e3.n_2 = object : e3.n_2 {
            override fun marshal(writer: e3.p_2) {
                writer.e(RESPONSE_FIELDS[0], this@PageInfo.__typename)
                this@PageInfo.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val pageInfoBis: PageInfoBis) {
            fun marshaller(): e3.n_2 = object : e3.n_2 {
                override fun marshal(writer: e3.p_2) {
                    writer.a(this@Fragments.pageInfoBis.marshaller())
                }
            }

            companion object {

                private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                        c3.q_2.g.e("__typename",
                                "__typename", null))

                @Suppress("UNUSED_ANONYMOUS_PARAMETER")
                fun Mapper(): e3.m_2<Fragments> = object :
                        e3.m_2<Fragments> {
                    override fun map(reader: e3.o): Fragments = Fragments(reader)
                }

                /**
                 * Parsed from the same reader as PageInfo, the way Node builds its fragment.
                 */
                operator fun invoke(reader: e3.o): Fragments = Fragments(
                        pageInfoBis = reader.b<PageInfoBis>(RESPONSE_FIELDS[0]) {
                            PageInfoBis(it)
                        }!!
                )
            }
        }

        companion object {

            /**
             * Only index 0 is used by invoke; the second entry is the same field again.
             */
            private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
                    c3.q_2.g.i("__typename",
                            "__typename", null, false, null),
                    c3.q_2.g.i("__typename",
                            "__typename", null, false, null))

            @Suppress("UNUSED_ANONYMOUS_PARAMETER")
            fun Mapper(): e3.m_2<PageInfo> = object :
                    e3.m_2<PageInfo> {
                override fun map(reader: e3.o): PageInfo = PageInfo(reader)
            }

            operator fun invoke(reader: e3.o): PageInfo = PageInfo(
                    /* __typename = */ reader.c(RESPONSE_FIELDS[0])!!,
                    /* fragments = */ Fragments(reader)
            )

        }
    }

    companion object {
        /**
         * Fixed identifier sent in place of the query text when persisted queries are in use; it
         * has to change whenever QUERY_DOCUMENT changes, or the server resolves a different
         * document.
         */
        const val OPERATION_ID: String = "53f475e310c7cae90e9b2e1f247fc694f85eb242516c4be8dff7e84feb704640"

        /**
         * The document is sent as written, so field names and aliases here must match the
         * RESPONSE_FIELDS arrays below; "products" is the alias that Data reads.
         */
        val QUERY_DOCUMENT: String = k_2.a("""query ExhibitorProductsQuery(${'$'}exhibitorId: ID!, ${'$'}after: String, ${'$'}filters: [Core_ProductsFilterInput!], ${'$'}limit: Int) {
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

        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "ExhibitorProductsQuery"
        }
    }
}
