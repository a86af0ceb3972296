/*
 * Rates a session through a GraphQL mutation and reads back the updated planning object. The
 * constructor arguments feed the `variables` object. Its `valueMap` and `marshaller` send
 * `sessionId` every time, but send `grade` and `comment` only when their `Input` is defined. The
 * two short `composeRequestBody` overloads send the full document text, with `autoPersistQueries`
 * false and `withQueryDocument` true. On the way back, every `parse` overload ends in
 * `SimpleOperationResponseParser`, which uses `responseFieldMapper`. That mapper reads `Data`,
 * which reads `Session`, which reads `Fragments` from the same JSON object. The `marshaller`
 * methods go the other way and write the parsed tree back out in the same shape.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * `grade` and `comment` default to `Input.absent()`, so they are left out of the request entirely.
 * Passing `Input.optional(null)` instead is defined and sends an explicit JSON null. Both cases
 * yield value null, but only the second puts a key in the request.
 */
data class RateSessionMutation(
        val sessionId: String,
        val grade: Input<Double> = Input.absent(),
        val comment: Input<String> = Input.absent()
) : Mutation<RateSessionMutation.Data, RateSessionMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed `OPERATION_ID` constant; the instance's variables do not change it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds the root `Data` from a `ResponseReader`; this matches `Data.Mapper()` and is what
     * `SimpleOperationResponseParser` uses in `parse`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * The overload without adapters passes `ScalarTypeAdapters.DEFAULT`; only the three-argument
     * form lets the caller choose persisted queries or drop the document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the field declared in the class body, so it stays out of the data class's `equals`,
     * `hashCode`, `toString` and `copy`. Two instances with the same constructor arguments still
     * compare equal.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * `Data` serves as both the raw and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Each shorter `parse` overload fills in `ScalarTypeAdapters.DEFAULT` or wraps a `ByteString`
     * in a fresh `Buffer`. All of them reach the parser through the first overload.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Optional inputs are only sent when they were defined.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, so callers can change it freely. Example:
        // `RateSessionMutation("s1", Input.optional(4.0))` gives `{sessionId=s1, grade=4.0}` and
        // no `comment` key.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["sessionId"] = sessionId
            if (grade.defined) {
                // `grade.value` can be null when the input was defined with null; the null is then
                // stored under the key.
                result["grade"] = grade.value
            }
            if (comment.defined) {
                result["comment"] = comment.value
            }
            return result
        }

        // Writes the same keys as `valueMap`. `sessionId` goes through the adapter registered for
        // `CustomType.ID`, so changing that adapter changes how the ID is encoded.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("sessionId", CustomType.ID, sessionId)
            if (grade.defined) {
                writer.writeDouble("grade", grade.value)
            }
            if (comment.defined) {
                writer.writeString("comment", comment.value)
            }
        }
    }

    /**
     * Holds exactly one non-null `Session` under the response key `session`.
     */
    data class Data(
            val session: Session
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], session.marshaller())
        }

        companion object {
            /**
             * `session` is the alias for `Core_ratePlanning`. Each argument points at a variable
             * by name, with `_id` taking `sessionId`, and these names must match the variables in
             * `QUERY_DOCUMENT`. The `false` marks the field as non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("session", "Core_ratePlanning", mapOf(
                            "_id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "sessionId"
                            ),
                            "comment" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "comment"
                            ),
                            "grade" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "grade"
                            )
                    ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The `!!` throws a `NullPointerException` if the server returns null for the
                // session, for example when the rating fails and only errors come back.
                val session = reader.readObject<Session>(RESPONSE_FIELDS[0]) { Session(it) }!!
                return Data(
                        session = session
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
        }
    }

    /**
     * The `__typename` default is used only when a `Session` is built by hand; parsed instances
     * take the value from the response.
     */
    data class Session(
            val __typename: String = "Core_Planning",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes its fields into the same writer, so they end up flat in the
            // session object rather than nested.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads `__typename` with entry 0 and then hands the same reader to `Fragments`. This
             * works because `...ProgramBasicInfo` spreads its fields into the session object
             * itself.
             */
            operator fun invoke(reader: ResponseReader): Session {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Session(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper.invoke { Session(it) }
        }

        /**
         * Groups the fragment data; `programBasicInfo` carries all the planning fields such as
         * `title`, `evaluation` and `speakerList`.
         */
        data class Fragments(
                val programBasicInfo: ProgramBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(programBasicInfo.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads the fragment with a condition-free `__typename` field, so every
                    // session is treated as a `ProgramBasicInfo`. The `!!` throws if the reader
                    // returns null.
                    val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { ProgramBasicInfo.invoke(it) }!!
                    return Fragments(
                            programBasicInfo = programBasicInfo
                    )
                }

                /**
                 * Same as `invoke`, wrapped as a `ResponseFieldMapper` for callers that need one.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "051103841d1a1005f1507b65294370f7ae00185ad38c3fa7ae37c1462e7903b9"

        /**
         * Minified once when the companion object is loaded. Besides `ProgramBasicInfo`, it
         * defines `Aggregation`, `RoundtableComponent` and `PageInfo`, because `ProgramBasicInfo`
         * spreads those. In GraphQL a document that spreads an undefined fragment is invalid, so
         * every fragment used must appear here. Aliases such as `id: _id` and `placeName: place`
         * set the JSON keys the fragment parser reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("" +
                "mutation RateSessionMutation(\$sessionId: ID!, \$grade: Float, \$comment: String) {\n" +
                "  session: Core_ratePlanning(_id: \$sessionId, comment: \$comment, grade: \$grade) {\n" +
                "    __typename\n" +
                "    ...ProgramBasicInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment ProgramBasicInfo on Core_Planning {\n" +
                "  __typename\n" +
                "  id: _id\n" +
                "  title\n" +
                "  beginsAt(format: ISO8601)\n" +
                "  endsAt(format: ISO8601)\n" +
                "  isBookmarked\n" +
                "  htmlDescription\n" +
                "  categories {\n" +
                "    __typename\n" +
                "    value\n" +
                "    color\n" +
                "  }\n" +
                "  configuration {\n" +
                "    __typename\n" +
                "    maxSeats\n" +
                "  }\n" +
                "  attendees {\n" +
                "    __typename\n" +
                "    pageInfo {\n" +
                "      __typename\n" +
                "      ...PageInfo\n" +
                "    }\n" +
                "  }\n" +
                "  placeName: place\n" +
                "  type\n" +
                "  speakerList {\n" +
                "    __typename\n" +
                "    ... on Core_PublicPersonInterface {\n" +
                "      firstName\n" +
                "      lastName\n" +
                "      organization\n" +
                "    }\n" +
                "  }\n" +
                "  evaluation {\n" +
                "    __typename\n" +
                "    grade\n" +
                "    comment\n" +
                "  }\n" +
                "  exhibitorList {\n" +
                "    __typename\n" +
                "    _id\n" +
                "    name\n" +
                "    logoUrl\n" +
                "    event {\n" +
                "      __typename\n" +
                "      id: _id\n" +
                "    }\n" +
                "  }\n" +
                "  event {\n" +
                "    __typename\n" +
                "    id: _id\n" +
                "    configuration {\n" +
                "      __typename\n" +
                "      allowPlanningChange\n" +
                "    }\n" +
                "  }\n" +
                "  groupBy {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "  canBookmark\n" +
                "  bannerUrl\n" +
                "  aggregation {\n" +
                "    __typename\n" +
                "    ... Aggregation\n" +
                "  }\n" +
                "  roundtable {\n" +
                "    __typename\n" +
                "    ...RoundtableComponent\n" +
                "  }\n" +
                "  liveStream {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  onDemand {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  preRecorded {\n" +
                "    __typename\n" +
                "    isPublic\n" +
                "  }\n" +
                "  format\n" +
                "}\n" +
                "fragment Aggregation on Core_Aggregation {\n" +
                "  __typename\n" +
                "  aggregationId\n" +
                "  size\n" +
                "  value {\n" +
                "    __typename\n" +
                "    ... on Core_AggregationDateValue {\n" +
                "      date\n" +
                "    }\n" +
                "    ... on Core_AggregationTextValue {\n" +
                "      text\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment RoundtableComponent on Core_RoundtableComponent {\n" +
                "  __typename\n" +
                "  availableAt\n" +
                "  availableUntil\n" +
                "  canJoin\n" +
                "  audioOnly\n" +
                "  canModerate\n" +
                "  moderatedStage\n" +
                "  videoBackgroundImageUrl\n" +
                "}\n" +
                "fragment PageInfo on Core_PageInfoType {\n" +
                "  __typename\n" +
                "  totalEdges\n" +
                "  nextCursor\n" +
                "  hasNextPage\n" +
                "  hasPreviousPage\n" +
                "}")

        /**
         * Returns `RateSessionMutation`, the same name as the operation in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "RateSessionMutation"
        }
    }
}
