/*
 * Defines a GraphQL query that fetches the meetings list for one event, requesting only each
 * meeting's type name and ID. The query object holds the eventId variable, which the variables
 * object writes as an ID scalar. composeRequestBody builds the request payload around the minified
 * document. The parse overloads all funnel into SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data. Data reads the "meetings" list through its RESPONSE_FIELDS,
 * each Meeting reads its two fields, and the marshaller methods write the same fields back in the
 * same order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT

import com.dravono.apps.android.coreapi.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import kotlin.jvm.Transient

data class MyMeetingsCountQuery(
        val eventId: String
) : Query<MyMeetingsCountQuery.Data, MyMeetingsCountQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization of the query, so only eventId travels with a serialized
     * instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call; the key must match the $eventId name declared in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                this["eventId"] = this@MyMeetingsCountQuery.eventId
        }

        // Written as CustomType.ID so the scalar adapters serialize it as an ID rather than a
        // plain string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("eventId", CustomType.ID, this@MyMeetingsCountQuery.eventId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returned unchanged because the wrapped and raw data types are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper<Data> { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

    /**
     * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then
     * delegates to the source overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

    /**
     * Uses the default adapters, sends the full document and turns off automatic persisted
     * queries.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    data class Data(
      val meetings: List<Meeting>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeList(RESPONSE_FIELDS[0], this.meetings, { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    })
                }

        companion object {
            /**
             * The argument map tells the reader that the field's eventId argument comes from the
             * operation variable named eventId, not from a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forList("meetings", "Core_myMeetings", mapOf(
                    "eventId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "eventId"
                      )
                    ), false, null)
            )

            /**
             * Both !! operators throw a NullPointerException if the list is missing or any element
             * is null, matching the field's non-nullable declaration.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    meetings = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<Meeting> { reader ->
                            Meeting(reader)
                        }
                    }!!.map { it!! }
            )

            /**
             * Wraps invoke so callers can obtain a reusable mapper instead of calling the
             * constructor operator directly.
             */
            fun Mapper() = ResponseFieldMapper<Data> { invoke(it) }
        }
    }

    data class Meeting(
      val __typename: String = "Core_HostMeeting",
      val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                    // The cast holds because index 1 is built with forCustomType, and writeCustom
                    // needs a CustomTypeField.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            /**
             * Fields are read by index in declaration order; a null value for either field throws
             * through !!.
             */
            operator fun invoke(reader: ResponseReader): Meeting = Meeting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            )

            fun Mapper() = ResponseFieldMapper<Meeting> { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId(); the composer can send it in place of the document when
         * autoPersistQueries is true.
         */
        const val OPERATION_ID: String = "582d136de81669151d52630d3bd103496dd5a84ae35158126523a614b82104cd"

        /**
         * The ${'$'} form yields a literal dollar sign inside the raw string, trimMargin strips
         * the | margins, and minify then collapses the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |query MyMeetingsCountQuery(${'$'}eventId:ID!) {
              |  meetings: Core_myMeetings(eventId: ${'$'}eventId) {
                |    __typename
                |    id
                |  }
              |}
            """.trimMargin())

        /**
         * Supplies the name returned by name(), which matches the operation name in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String = "MyMeetingsCountQuery"
        }
    }
}
