/*
 * Describes one GraphQL mutation that sends a product ID and reads back that product's __typename,
 * id and isBookmarked flag. On the way out, variables() supplies productId and
 * OperationRequestBodyComposer combines it with QUERY_DOCUMENT into the request body. On the way
 * back, SimpleOperationResponseParser calls responseFieldMapper(), which builds Data and then the
 * nested Core_bookmarkProduct from the reader. The marshallers do the reverse, writing the same
 * fields in the same RESPONSE_FIELDS order. Each parse overload ends up in the BufferedSource
 * overload, using ScalarTypeAdapters.DEFAULT when no adapters are given.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import java.io.IOException

data class ToggleBookmarkProductMutation(val productId: String) : Mutation<ToggleBookmarkProductMutation.Data, ToggleBookmarkProductMutation.Data, Operation.Variables> {
    /**
     * The nested object of the response; __typename defaults to "Core_Product" when the object is
     * built without one.
     */
    data class Core_bookmarkProduct(val __typename: String = "Core_Product", val id: String, val isBookmarked: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeBoolean(RESPONSE_FIELDS[2], isBookmarked)
        }

        companion object {
            /**
             * The marshaller and invoke both read this array by index 0 to 2, so reordering it
             * changes what both of them read and write.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Core_bookmarkProduct> = ResponseFieldMapper.invoke { reader ->
                Core_bookmarkProduct.invoke(reader)
            }

            /**
             * All three fields are declared non-optional, so a null in any of them makes the !!
             * throw NullPointerException instead of building a partial object.
             */
            operator fun invoke(reader: ResponseReader): Core_bookmarkProduct {
                return Core_bookmarkProduct(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    data class Data(val core_bookmarkProduct: Core_bookmarkProduct) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], core_bookmarkProduct.marshaller())
        }

        companion object {
            /**
             * The argument map records that the field was requested with id bound to the productId
             * variable, matching Core_bookmarkProduct(id: $productId) in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("Core_bookmarkProduct", "Core_bookmarkProduct", mapOf(
                            Pair("id", mapOf(
                                    Pair("kind", "Variable"),
                                    Pair("variableName", "productId")
                            ))
                    ), false, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
                Data.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Data {
                // If the response object is null, the !! throws, so Data never holds a missing
                // product.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Core_bookmarkProduct.invoke(reader)
                }!!)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with productId as its only key.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["productId"] = this@ToggleBookmarkProductMutation.productId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("productId", CustomType.ID, this@ToggleBookmarkProductMutation.productId)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data serves as both the raw and the wrapped type, so the data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The false and true arguments mean no automatic persisted queries, and the query text is
        // included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so the BufferedSource overload can parse them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        const val OPERATION_ID: String = "286fd21c2af607653fe3c010598ee4a27668c8a655007e08474cdf6b34fc68f7"
        /**
         * The backslash escapes Kotlin's string template, so the literal text $productId reaches
         * the minifier. Minifying trims whitespace from the document that is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ToggleBookmarkProductMutation(\$productId: ID!) {\n" +
                "  Core_bookmarkProduct(id: \$productId) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    isBookmarked\n" +
                "  }\n" +
                "}")
        /**
         * Returns the same name that the mutation declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ToggleBookmarkProductMutation"
        }
    }
}
