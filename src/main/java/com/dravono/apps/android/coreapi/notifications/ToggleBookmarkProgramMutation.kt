/*
 * Wraps one GraphQL mutation for the Apollo client. It sends the single programId variable and
 * reads the reply into a Data that holds one Core_bookmarkPlanning with id, isBookmarked and
 * totalAttendees. Outgoing requests go through composeRequestBody, which passes this operation's
 * document, id and variables to OperationRequestBodyComposer. Replies go through parse, which ends
 * in SimpleOperationResponseParser and builds the result with the response field mapper. Readers
 * and marshallers share the RESPONSE_FIELDS arrays and index into them by position, so both
 * directions depend on that order.
 */
package com.dravono.apps.android.coreapi.notifications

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class ToggleBookmarkProgramMutation(
    val programId: String
): Mutation<ToggleBookmarkProgramMutation.Data, ToggleBookmarkProgramMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Returned by operationId(); the composer gets the hash through that call rather than
         * reading this constant directly.
         */
        const val OPERATION_ID = "98053dd3bc109dbf6ac7ccfde5f8630979a93b4baa401faadbcb27b8afbcf1c7"
        /**
         * Minified once, when the companion object loads. The escaped dollar signs keep the
         * GraphQL variable marker in the string. The alias id: _id is why RESPONSE_FIELDS[1] below
         * uses response name "id" and field name "_id".
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ToggleBookmarkProgramMutation(\$programId: ID!) {\n  Core_bookmarkPlanning(id: \$programId) {\n    __typename\n    id: _id\n    isBookmarked\n    totalAttendees\n  }\n}")
        val OPERATION_NAME: OperationName = object: OperationName{
            override fun name(): String = "ToggleBookmarkProgramMutation"
        }
    }
    /**
     * Keeps this anonymous object out of JVM serialization. Data-class equality only uses
     * programId, so two mutations with the same id compare equal.
     */
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        // Builds a new map on each call. The key must match $programId in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["programId"] = programId
        }
        // Writes through CustomType.ID, so the ID adapter from the supplied ScalarTypeAdapters
        // serializes the String.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({
            it.writeCustom("programId", CustomType.ID, programId)
        })
    }
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Data is also the wrapped type, so the parsed value passes through unchanged.
     */
    override fun wrapData(data: ToggleBookmarkProgramMutation.Data?): ToggleBookmarkProgramMutation.Data? = data
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<ToggleBookmarkProgramMutation.Data> = object:
        ResponseFieldMapper<ToggleBookmarkProgramMutation.Data> {
        override fun map(responseReader: ResponseReader): ToggleBookmarkProgramMutation.Data = Data.invoke(
            responseReader)
    }
    /**
     * Defaults to no auto-persisted query, sending the full document, and using the default scalar
     * adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
            ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
            withQueryDocument, scalarTypeAdapters)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun parse(byteString: ByteString): Response<ToggleBookmarkProgramMutation.Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun parse(source: BufferedSource): Response<ToggleBookmarkProgramMutation.Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)
    /**
     * Wraps the bytes in a Buffer so both input forms share the BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    Response<ToggleBookmarkProgramMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
    Response<ToggleBookmarkProgramMutation.Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    data class Data(
        val core_bookmarkPlanning: Core_bookmarkPlanning
    ): Operation.Data {
        companion object {
            /**
             * A single non-nullable object field whose id argument is bound to the programId
             * variable at request time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Core_bookmarkPlanning", "Core_bookmarkPlanning", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "programId")), false, null)
            )
            /**
             * readObject yields null when the field is absent or null. The !! then throws, so
             * parsing fails instead of producing a Data without the object.
             */
            fun invoke(reader: ResponseReader): ToggleBookmarkProgramMutation.Data = reader.run {
                Data(
                    core_bookmarkPlanning = readObject<Core_bookmarkPlanning>(RESPONSE_FIELDS[0]) {
                        Core_bookmarkPlanning.invoke(it)
                    }!!
                )
            }
            /**
             * Same mapping as responseFieldMapper(), exposed for callers that only hold the class.
             */
            fun Mapper(): ResponseFieldMapper<ToggleBookmarkProgramMutation.Data> = object:
                ResponseFieldMapper<ToggleBookmarkProgramMutation.Data> {
                override fun map(responseReader: ResponseReader): ToggleBookmarkProgramMutation.Data =
                        Data.invoke(responseReader)
            }
        }
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
            it.writeObject(RESPONSE_FIELDS[0], core_bookmarkPlanning.marshaller())
        })
    }
    /**
     * The "Core_Planning" default only applies when the object is built by hand. invoke always
     * passes the __typename it read.
     */
    data class Core_bookmarkPlanning(
        val __typename: String = "Core_Planning",
        val id: String,
        val isBookmarked: Boolean,
        val totalAttendees: Int
    ) {
        companion object {
            /**
             * The index order 0 to 3 is fixed by invoke and marshaller. For example, moving the ID
             * field away from index 1 would make the CustomTypeField cast there fail at runtime.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
                ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null)
            )
            /**
             * Every field is non-null here. A missing value makes its !! throw, which aborts the
             * whole parse.
             */
            fun invoke(reader: ResponseReader): ToggleBookmarkProgramMutation.Core_bookmarkPlanning = reader.run {
                Core_bookmarkPlanning(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    isBookmarked = readBoolean(RESPONSE_FIELDS[2])!!,
                    totalAttendees = readInt(RESPONSE_FIELDS[3])!!
                )
            }
            fun Mapper(): ResponseFieldMapper<ToggleBookmarkProgramMutation.Core_bookmarkPlanning> = object:
                ResponseFieldMapper<ToggleBookmarkProgramMutation.Core_bookmarkPlanning> {
                override fun map(responseReader: ResponseReader): ToggleBookmarkProgramMutation.Core_bookmarkPlanning
                        = Core_bookmarkPlanning.invoke(responseReader)
            }
        }
        /**
         * Writes fields in the array's order, mirroring invoke, so a read-then-write round trip
         * keeps each value under the same key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeBoolean(RESPONSE_FIELDS[2], isBookmarked)
            it.writeInt(RESPONSE_FIELDS[3], totalAttendees)
        })
    }
}
