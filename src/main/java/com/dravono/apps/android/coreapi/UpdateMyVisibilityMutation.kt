/*
 * Defines a GraphQL mutation that sends an event ID and a visibility flag to
 * Core_switchAttendeeVisibility and reads back one Boolean, aliased as isVisible. The constructor
 * arguments are captured by the variables object, which exposes them both as a map and through an
 * input marshaller that the request body composer uses. Responses go through
 * SimpleOperationResponseParser, which reaches Data.invoke by way of responseFieldMapper. The
 * ByteString and default-adapter parse overloads all funnel into the BufferedSource overload.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateMyVisibilityMutation(val eventId: String, val isVisible: Boolean) : Mutation<UpdateMyVisibilityMutation.Data, UpdateMyVisibilityMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Returned by operationId(); it identifies the document below, so a change to the document
         * text needs a matching identifier.
         */
        const val OPERATION_ID: String = "d3e952fb1175bdb8751510985c481a8e727a3162900cb6202e4e54ba96e42c01"

        /**
         * The GraphQL mutation document, minified.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
                "mutation UpdateMyVisibilityMutation(\$eventId: ID!, \$isVisible: Boolean!) {\n" +
                "  isVisible: Core_switchAttendeeVisibility(eventId: \$eventId, isVisible: \$isVisible)\n" +
                "}"
        )

        /**
         * Returned by name(); the string matches the operation name declared inside
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateMyVisibilityMutation"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Raw and wrapped data share the Data type, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads the variables property declared further down; it is initialised during construction,
     * before this can be called.
     */
    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    override fun name(): OperationName = OPERATION_NAME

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

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Kept out of Java serialization; the anonymous object reads eventId and isVisible from the
     * enclosing instance, so each instance, including one made by copy(), reports its own
     * arguments.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf(
                "eventId" to eventId,
                "isVisible" to isVisible
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer -> run {
                // The ID goes through CustomType.ID, so the supplied ScalarTypeAdapters decide how
                // it is encoded, while the flag is written as a plain JSON boolean.
                writer.writeCustom("eventId", CustomType.ID, eventId)
                writer.writeBoolean("isVisible", isVisible)
            }
        }
    }

    data class Data(
        val isVisible: Boolean
    ) : Operation.Data {
        /**
         * Uses the same field descriptor that invoke reads, so writing a Data and reading it back
         * yields the same value.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeBoolean(RESPONSE_FIELDS[0], isVisible) }

        companion object {
            /**
             * responseName must equal the alias in QUERY_DOCUMENT, since the reader looks up the
             * JSON key by it; the arguments refer to the operation variables by name rather than
             * embedding values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forBoolean(
                            responseName = "isVisible",
                            fieldName = "Core_switchAttendeeVisibility",
                            arguments = mapOf(
                                    "eventId" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "eventId"
                                    ),
                                    "isVisible" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "isVisible"
                                    )
                            ),
                            optional = false,
                            conditions = null
                    )
            )

            operator fun invoke(reader: ResponseReader): UpdateMyVisibilityMutation.Data {
                // The field is declared non-optional, and a null from the server makes the !!
                // throw a NullPointerException instead of building a Data.
                val isVisible = reader.readBoolean(RESPONSE_FIELDS[0])!!

                return UpdateMyVisibilityMutation.Data(
                        isVisible = isVisible
                )
            }

            /**
             * Adapts invoke to the ResponseFieldMapper interface, so each parse gets a fresh
             * mapper that calls invoke on the reader.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }
}
