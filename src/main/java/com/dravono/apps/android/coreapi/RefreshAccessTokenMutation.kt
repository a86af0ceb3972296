/*
 * Describes one GraphQL mutation that trades a refresh token for a new access token, in the shape
 * the Apollo client runtime expects. The constructor argument becomes the single variable, exposed
 * through the variables object. The runtime composes the request body from QUERY_DOCUMENT and
 * those variables, then parses the reply through responseFieldMapper into Data. Data reads and
 * writes its one string field through the shared RESPONSE_FIELDS descriptor, so the query alias,
 * that descriptor and the property name must stay in step.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString

data class RefreshAccessTokenMutation(val refreshToken: String) : Mutation<RefreshAccessTokenMutation.Data, RefreshAccessTokenMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun variables(): Operation.Variables = variables

    /**
     * Data and the wrapped type are the same here, so the parsed value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?) = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and marshaller must both use the name "refreshToken" that QUERY_DOCUMENT
        // declares as its variable.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["refreshToken"] = refreshToken
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            it.writeString("refreshToken", refreshToken)
        }
    }



    data class Data(
        val accessToken: String
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], accessToken)
        }

        companion object {
            /**
             * The response name "accessToken" is the alias from QUERY_DOCUMENT, under which the
             * server's Auth_refreshAccessToken value arrives. The arguments map binds that field's
             * refreshToken argument to the variable of the same name, and false marks the field as
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "accessToken", "Auth_refreshAccessToken",
                    mapOf(
                        "refreshToken" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "refreshToken"
                    )),
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! throws if the reply holds a null or missing accessToken, so parsing fails
                // rather than yielding a Data without a token.
                return Data(reader.readString(RESPONSE_FIELDS[0])!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke {
                    invoke(it)
                }
            }
        }
    }

    companion object {

        /**
         * ${'$'} puts a literal dollar sign into the raw string so Kotlin does not interpolate it.
         * trimMargin strips the leading "|" margins before the text is minified.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            |mutation RefreshAccessTokenMutation(${'$'}refreshToken: String!) {
            |  accessToken: Auth_refreshAccessToken(refreshToken: ${'$'}refreshToken)
            |}
            """.trimMargin())

        const val OPERATION_ID = "4bdacf9a76f29ae9e928961e0d75cb3b1ab6450dad38413bb57ac1c7df51dde7"

        val OPERATION_NAME = object: OperationName {
            override fun name(): String = "RefreshAccessTokenMutation"
        }
    }

    /**
     * Uses these defaults: no automatic persisted query, the query document included, and the
     * default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so that every parse overload ends in the BufferedSource
     * path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

}
