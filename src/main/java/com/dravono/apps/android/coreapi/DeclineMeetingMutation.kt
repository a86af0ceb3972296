/*
 * Sends a decline request for one meeting through the Apollo client and turns the reply into typed
 * objects. The outer class holds the meeting id and exposes it as the only variable of the
 * minified query text. Its request bodies carry that text unless the three-argument
 * composeRequestBody is called with withQueryDocument false. Replies pass through
 * SimpleOperationResponseParser, which uses responseFieldMapper: Data reads the meeting field and
 * hands the nested reader to Meeting, which reads __typename and id. The marshaller methods take
 * the same path in reverse, writing the fields in the order of each RESPONSE_FIELDS array.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

// GraphQL mutation that declines the meeting with the given id.
data class DeclineMeetingMutation(val meetingId: String) :
    Mutation<DeclineMeetingMutation.Data, DeclineMeetingMutation.Data, Operation.Variables> {
    /**
     * Left out of Java serialization; the object only wraps meetingId, which is serialized on its
     * own.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the id through the ID custom type, so the scalar adapters in use decide its JSON
        // form.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeCustom("meetingId", CustomType.ID, this@DeclineMeetingMutation.meetingId)
        }

        // Gives the same variable as a plain map, with the raw string and no adapter applied.
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("meetingId", this@DeclineMeetingMutation.meetingId)
        }
    }

    /**
     * Data is already the result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?) = data

    override fun variables() = variables

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun responseFieldMapper() = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * Sends the full query text and does not ask for auto-persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters)
            = OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = 
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that both kinds of input share the source-based parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = 
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = 
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Falls back to the default scalar adapters, as the parse overloads below also do.
     */
    override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    data class Data(val meeting: Meeting) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], meeting.marshaller())
        }

        companion object {
            /**
             * The meeting key is an alias for Core_declineMeeting, and its id argument refers to
             * the meetingId variable; false marks the field as non-null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("meeting", "Core_declineMeeting", mapOf<String, Any?>(
                    "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "meetingId")
                    )   , false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The field is declared non-null, so a reply without a meeting throws a
                // NullPointerException here instead of yielding a Data.
                val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[0]) { reader ->
                    Meeting(reader)
                }!!

                return Data(
                    meeting = meeting
                )
            }

            /**
             * Builds the same mapper that responseFieldMapper returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }
        }
    }

    data class Meeting(
        val __typename: String = "Core_MeetingSlot",
        val id: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, while the array is
            // typed as plain ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            /**
             * Both marshaller and invoke pick fields by index, so reordering this array would swap
             * __typename and id.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            operator fun invoke(reader: ResponseReader): Meeting {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

                return Meeting(
                    __typename = __typename,
                    id = id
                )
            }

            fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { responseReader ->
                Meeting(responseReader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() as a fixed string; the request composer can use it to identify
         * the operation.
         */
        const val OPERATION_ID: String =
                "d6cd1eacdaf27561efb672195752a179745578db582eaf6f70fb07f0a4aae104"

        /**
         * Minified once when the class loads; each ${'$'} puts a literal dollar sign in the text,
         * so it reads $meetingId.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation DeclineMeetingMutation(${'$'}meetingId: ID!) {
        |  meeting: Core_declineMeeting(id: ${'$'}meetingId) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin())

        /**
         * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "DeclineMeetingMutation"
        }
    }
}
