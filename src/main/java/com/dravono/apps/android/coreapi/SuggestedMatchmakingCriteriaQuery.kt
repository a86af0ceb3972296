/*
 * Sends one GraphQL query that passes the caller's search text as the $query variable and gets
 * back a list of suggested tag strings, aliased as "suggestions". The outer class gives the Apollo
 * runtime the operation id, minified document, name and variables, and builds request bodies from
 * them. Responses go through SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data from a ResponseReader. Data reads and writes through the same RESPONSE_FIELDS entry,
 * so parsing and marshalling share one field definition.
 */
package com.dravono.apps.android.coreapi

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SuggestedMatchmakingCriteriaQuery(

    val query: String

) : Query<SuggestedMatchmakingCriteriaQuery.Data, SuggestedMatchmakingCriteriaQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["query"] = query
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("query", query)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Response data and operation data are the same type, so wrapping returns its argument
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in a fresh okio Buffer and delegates to the BufferedSource overload, so
     * every parse overload ends in SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, in the parameter order of
     * the three-argument overload below, so the full query text is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    data class Data(
        val suggestions: List<String>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Each list item is written as a plain string. If the list is null, the safe call
            // skips the loop and no items are written.
            return ResponseFieldMarshaller { writer ->
                writer.writeList(Data.RESPONSE_FIELDS[0], suggestions) { value, listItemWriter ->
                    value?.forEachIndexed { index, item ->
                        listItemWriter.writeString(item)
                    }
                }
            }
        }

        companion object {
            /**
             * "suggestions" is the response alias and "Core_suggestedTags" is the server field.
             * The argument map binds the field's "search" argument to the variable named "query".
             * The false marks the field as non-nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("suggestions", "Core_suggestedTags", mapOf<String, Any?>(
                    "search" to mapOf<String, Any?>(
                        "kind" to "Variable",
                        "variableName" to "query"
                    )
                ), false, null)
            )

            /**
             * Both the list and each element are forced non-null with !!. A null list or a null
             * item throws NullPointerException instead of producing a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    suggestions = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readString()
                    }!!.map { it!! }

                )
            }

            /**
             * Gives the same mapping as responseFieldMapper without needing a query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d458f9e3c1720de382479aabc8360912cbff7890c42a407351dac5edc0f09c4b"
        /**
         * Inside the raw string, ${'$'} produces a literal dollar sign. The document is minified
         * once, when the companion object initializes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
                query SuggestedMatchmakingCriteriaQuery(${'$'}query: String!) {
                  suggestions: Core_suggestedTags(search: ${'$'}query)
                }
                """.trimIndent())
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SuggestedMatchmakingCriteriaQuery"
            }
        }
    }
}
