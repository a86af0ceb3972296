package com.dravono.apps.android.coreapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.q_2
import c3.s_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.k_2
import preconditions.o
import okio.i_2
import java.io.IOException

data class ToggleBookmarkProductMutation(val productId: String) : l_2<ToggleBookmarkProductMutation.Data, ToggleBookmarkProductMutation.Data, m_2.c_2> {
    data class Core_bookmarkProduct(val __typename: String = "Core_Product", val id: String, val isBookmarked: Boolean) {
        fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            // The id field is written through its ID custom type, so the configured scalar
            // adapters decide how the string is serialized.
            writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
            writer.g(RESPONSE_FIELDS[2], isBookmarked)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.g.i("__typename", "__typename", null, false, null),
                    q_2.g.b("id", "id", null, false, CustomType.ID, null),
                    q_2.g.a("isBookmarked", "isBookmarked", null, false, null)
            )

            fun Mapper(): e3.m_2<Core_bookmarkProduct> = e3.m_2.a { reader ->
                Core_bookmarkProduct.invoke(reader)
            }

            operator fun invoke(reader: o): Core_bookmarkProduct {
                // Field order here must match RESPONSE_FIELDS; every field is non-null in the
                // schema, so a missing value fails with a null pointer exception instead of
                // producing a partial object.
                return Core_bookmarkProduct(
                        reader.c(RESPONSE_FIELDS[0])!!,
                        reader.j(RESPONSE_FIELDS[1] as q_2.d_2)!! as String,
                        reader.g(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    data class Data(val core_bookmarkProduct: Core_bookmarkProduct) : m_2.b_2 {
        override fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
            writer.b(RESPONSE_FIELDS[0], core_bookmarkProduct.marshaller())
        }

        companion object {
            /**
             * The argument map binds the field's id argument to the productId variable rather than
             * a literal, so the same field definition serves every product.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                    q_2.g.h("Core_bookmarkProduct", "Core_bookmarkProduct", mapOf(
                            Pair("id", mapOf(
                                    Pair("kind", "Variable"),
                                    Pair("variableName", "productId")
                            ))
                    ), false, null)
            )

            fun Mapper(): e3.m_2<Data> = e3.m_2.a { reader ->
                Data.invoke(reader)
            }

            operator fun invoke(reader: o): Data {
                return Data(reader.d(RESPONSE_FIELDS[0]) { reader ->
                    Core_bookmarkProduct.invoke(reader)
                }!! as Core_bookmarkProduct)
            }
        }
    }

    /**
     * Marked transient so the anonymous variables object is left out if the mutation is
     * serialized; it is rebuilt from productId on construction.
     */
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2 {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key must match the $productId name declared in QUERY_DOCUMENT, or the server
            // sees an unbound variable.
            this["productId"] = this@ToggleBookmarkProductMutation.productId
        }

        override fun marshaller(): e3.f_2 = e3.f_2.a { writer ->
            writer.b("productId", CustomType.ID, this@ToggleBookmarkProductMutation.productId)
        }
    }

    override fun name(): n_2 = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): m_2.c_2 = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2.a { reader ->
        Data.invoke(reader)
    }

    override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 {
        // The two flags passed here are fixed: automatic persisted queries off, query document
        // included, so the server always receives the full mutation text.
        return e3.h_2.a(this, false, true, scalarTypeAdapters)
    }

    fun composeRequestBody(): i_2 {
        return e3.h_2.a(this, false, true, s_2.d_4)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 {
        return e3.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> {
        return e3.q_2.a(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(source: gf.h_2): p_2<Data> {
        return parse(source, s_2.d_4)
    }

    @Throws(IOException::class)
    override fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> {
        // Copies the bytes into a buffer so byte strings and streamed sources share one parse
        // path.
        return parse(gf.f_2().x0(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(byteString: i_2): p_2<Data> {
        return parse(byteString, s_2.d_4)
    }

    companion object {
        /**
         * Must stay in step with QUERY_DOCUMENT; the server may match the operation by this id, so
         * editing the query text without regenerating the id can send a mismatched pair.
         */
        const val OPERATION_ID: String = "286fd21c2af607653fe3c010598ee4a27668c8a655007e08474cdf6b34fc68f7"
        val QUERY_DOCUMENT: String = k_2.a("mutation ToggleBookmarkProductMutation(\$productId: ID!) {\n" +
                "  Core_bookmarkProduct(id: \$productId) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    isBookmarked\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "ToggleBookmarkProductMutation"
        }
    }
}
