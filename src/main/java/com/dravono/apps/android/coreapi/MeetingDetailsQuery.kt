/*
 * Fetches a single meeting by id over GraphQL and turns the reply into typed Kotlin objects. The
 * constructor's meetingId reaches the request through variables(), and its name must match the
 * $meetingId variable in the query document. Parsing runs through SimpleOperationResponseParser,
 * which calls responseFieldMapper() to build Data. Data reads a Response object, Response reads
 * its Fragments, and Fragments reads the Meeting fragment. Each nested type also has a marshaller
 * that writes the same fields back in the order they were read.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * meetingId is the only primary-constructor property, so the generated equals, hashCode and copy
 * depend on it alone. The variables object below is a body property and is left out of them.
 */
data class MeetingDetailsQuery(
    val meetingId: String
) : Query<MeetingDetailsQuery.Data, MeetingDetailsQuery.Data, Operation.Variables> {
    companion object {
        /**
         * Returned unchanged by operationId() as this query's fixed identifier.
         */
        const val OPERATION_ID: String = "3f5d686d1d44f33f00276a359623c3dc828ea23d7be52129edd72fa5dff23014"

        /**
         * The document is minified once, when the companion is first loaded. Core_meeting is
         * aliased to response, which is why Data reads the key "response". Renaming that alias or
         * the variable must be mirrored in Data's RESPONSE_FIELDS and in the variables map.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MeetingDetails(\$meetingId: ID!) {\n  response: Core_meeting(id: \$meetingId) {\n    __typename\n    ... Meeting\n  }\n}\nfragment Meeting on Core_Meeting {\n  __typename\n  id\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  status\n  userRating\n  event {\n    __typename\n    title\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  organizer {\n    __typename\n    id\n  }\n  participants {\n    __typename\n    ...MeetingParticipant\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment MeetingParticipant on Core_MeetingParticipant {\n  __typename\n  id\n  status\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  person {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}")

        /**
         * A single anonymous instance, so name() hands out the same object on every call.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MeetingDetails"
            }
        }
    }

    /**
     * Marked transient, so this object is skipped when the query is written with Java
     * serialization. It only reads meetingId from the enclosing instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call with the single key "meetingId". That key must equal
        // the "variableName" in Data's field arguments.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("meetingId", this@MeetingDetailsQuery.meetingId)
            }
        }

        // Writes meetingId as the custom scalar ID, matching the ID! type declared for the
        // variable, rather than as a plain string.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("meetingId", CustomType.ID, this@MeetingDetailsQuery.meetingId)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * The query's data and its wrapped data are the same type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper that builds Data from the root reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }
    }

    /**
     * Uses the given adapters but fixes autoPersistQueries to false and withQueryDocument to true,
     * so the full query text is part of the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters
        )
    }

    /**
     * Behaves like the overload above, but with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Lets the caller choose both flags. The other two overloads make the same call with the flags
     * fixed.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * The parse overloads form a chain. ByteString variants wrap the bytes in an okio Buffer,
     * default variants add ScalarTypeAdapters.DEFAULT, and all of them end in the
     * source-plus-adapters version.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(
        source,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * The only overload that parses directly. The rest reach it through the chain above.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(
        byteString,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * The aliased Core_meeting object. The default __typename only applies when constructed by
     * hand, because invoke always passes the value read from the server.
     */
    data class Response(
        val __typename: String = "Core_Meeting",

        val fragments: Fragments
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then hands the same reader to Fragments, so the Meeting
             * fields come from this same JSON object. A missing __typename makes the !! throw a
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Response {
                return reader.run {
                    Response(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(this)
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<Response> = ResponseFieldMapper { Response(it) }
        }

        // Writes __typename, then lets the fragment write its fields into the same writer,
        // mirroring the order used by invoke.
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Response.__typename)
                this@Response.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val meeting: Meeting
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * If readFragment yields null, the !! throws. A response without the Meeting
                 * fields therefore fails to parse instead of producing a partial object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        Fragments(
                            meeting = readFragment<Meeting>(RESPONSE_FIELDS[0]) { reader -> Meeting(reader) }!!
                        )
                    }
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }

            /**
             * The Meeting fields are written into the parent object rather than under a nested
             * key, matching how a fragment spread appears in the response.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.meeting.marshaller())
                }
            }
        }
    }

    /**
     * @property response the requested meeting
     */
    data class Data(
        val response: Response
    ) : Operation.Data {
        companion object {
            /**
             * Maps the JSON key "response" to the server field Core_meeting. Its id argument is
             * bound to the meetingId variable, and false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("response", "Core_meeting", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "meetingId"
                    )
                ), false, null)
            )

            /**
             * readObject is forced non-null, so a null meeting in the reply makes parsing throw
             * rather than return Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    Data(
                        response = readObject<Response>(RESPONSE_FIELDS[0]) { reader -> Response(reader) }!!
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }

        /**
         * Writes the meeting back under the same "response" key through Response's marshaller, so
         * the nesting matches what invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.response.marshaller())
            }
        }
    }
}
