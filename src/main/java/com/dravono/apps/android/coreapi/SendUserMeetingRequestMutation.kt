/*
 * Defines one GraphQL mutation that sends a meeting request to a user and turns the server's JSON
 * reply into typed Kotlin objects. The constructor arguments become the operation's variables,
 * which are written into the request body by OperationRequestBodyComposer. Replies go through
 * parse, then SimpleOperationResponseParser, then responseFieldMapper, then Data, Meeting and
 * Fragments, with each level reading its fields from the same ResponseReader. The nested classes
 * also have marshallers that write the parsed objects back out in the same field layout. The query
 * text, operation id and name are fixed in the companion object and shared by every instance.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.fragment.RequestInterface
import com.dravono.apps.android.coreapi.type.Core_MeetingPlaceInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the four variables as constructor values, so equality and hashing come from them alone.
 * message defaults to Input.absent(), which leaves it out of the request entirely rather than
 * sending it as null.
 */
data class SendUserMeetingRequestMutation(val userId: String, val place: Core_MeetingPlaceInput, val meetingId: String, val message: Input<String> = Input.absent()) : Mutation<SendUserMeetingRequestMutation.Data, SendUserMeetingRequestMutation.Data, Operation.Variables> {
    /**
     * The typed form of the aliased "meeting" field. __typename is kept so the request-interface
     * fragment can be matched against it when reading, and written back when marshalling.
     */
    data class Meeting(val __typename: String = "Core_MeetingRequestSent", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The fragment marshaller writes into the same writer right after __typename,
                // because the reply nests the fragment's fields inside the meeting object rather
                // than as a child object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * requestInterface is null when the reply's __typename matches none of the type conditions
         * of the fragment field below.
         */
        data class Fragments(val requestInterface: RequestInterface?) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {writer ->
                    writer.writeFragment(requestInterface?.marshaller())
                }
            }

            companion object {
                /**
                 * The type condition lists the four concrete types that implement the request
                 * interface. A reply of any other type leaves the fragment unread.
                 */
                private val RESPONSE_FIELDS =
                    arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
                    )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object: ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }

                /**
                 * Reads from the reader already positioned on the meeting object, so the
                 * fragment's fields come from that same JSON level.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val requestInterface = reader.readFragment(RESPONSE_FIELDS[0]) {reader ->
                        RequestInterface.invoke(reader)
                    }
                    return Fragments(requestInterface)
                }
            }
        }

        companion object {
            /**
             * Only the first entry is read or written in this class.
             */
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

            fun Mapper(): ResponseFieldMapper<Meeting> {
                return object: ResponseFieldMapper<Meeting> {
                    override fun map(responseReader: ResponseReader): Meeting {
                        return Meeting.invoke(responseReader)
                    }
                }
            }

            /**
             * The order matters: __typename must be read before Fragments, since the fragment's
             * type condition is checked against it.
             */
            operator fun invoke(reader: ResponseReader): Meeting {
                val typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments.invoke(reader)
                // The !! throws if the reply has no __typename, which matches the field being
                // declared non-null above.
                return Meeting(__typename = typename!!, fragments = fragments)
            }
        }
    }

    /**
     * The root of the reply, holding the single mutation result under its alias.
     */
    data class Data(val meeting: Meeting) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.meeting.marshaller())
            }
        }

        companion object {
            /**
             * The argument map tells Apollo that the mutation's single "data" argument is an
             * object built from the four operation variables, each referenced by variable name.
             */
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField.forObject("meeting", "Core_sendMeetingRequestV2", mapOf<String, Any?>("data" to mapOf<String, Any?>("userId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "userId"), "place" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "place"), "meetingId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "meetingId"), "message" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "message"))), false, null)
                )

            fun Mapper(): ResponseFieldMapper<Data> {
                return object: ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[0]) {reader ->
                    Meeting.invoke(reader)
                }
                // The !! throws a NullPointerException when the server returns null for the
                // mutation, for example alongside errors. The field is declared non-null here.
                return Data(meeting = meeting!!)
            }
        }
    }

    /**
     * Built once per instance from the constructor values. Because they are all vals, valueMap and
     * marshaller always reflect the same inputs.
     */
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["userId"] = userId
            result["place"] = place
            result["meetingId"] = meetingId
            // An absent message leaves out the key. A defined Input, even one holding null, adds
            // the key, so the server can tell "not given" apart from an explicit null.
            if (message.defined) {
                result["message"] = message.value
            }
            return result
        }

        // Unlike valueMap, this writer serialises values for the request body, passing IDs through
        // the scalar type adapters and place through its own input marshaller.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("userId", CustomType.ID ,userId)
                writer.writeObject("place", place.marshaller())
                writer.writeCustom("meetingId", CustomType.ID ,meetingId)
                if (message.defined) {
                    writer.writeString("message", message.value)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the operation's data type and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Used by SimpleOperationResponseParser to turn the "data" object of a reply into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * autoPersistQueries asks the composer to add persisted-query info keyed by operationId.
     * withQueryDocument controls whether QUERY_DOCUMENT is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Sends the full document without persisted-query info, using the caller's scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends here. A malformed or truncated source surfaces as an
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a fresh okio Buffer so the streaming parser can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        // The value returned by operationId(), used as the operation's key when queries are
        // auto-persisted.
        const val OPERATION_ID: String = "7ed1df78f9f080cd9c4b25c771a8d345eaca8abe9f8a9cbe0d62217039b35993"

        // Minified once when the class loads. The fragments must carry the fields that
        // RequestInterface.invoke reads, or parsing will not find them.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendUserMeetingRequestMutation(\$userId: ID!, \$place: Core_MeetingPlaceInput!, \$meetingId: ID!, \$message: String) {\n  meeting: Core_sendMeetingRequestV2(data: {userId: \$userId, place: \$place, meetingId: \$meetingId, message: \$message}) {\n    __typename\n    ...RequestInterface\n  }\n}\nfragment RequestInterface on Core_RequestInterface {\n  __typename\n  id\n  user {\n    __typename\n    ...BasicUserInfo\n  }\n  eventPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  message\n  sentAt(format: ISO8601)\n  seen\n  status\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}")

        // "SendUserMeetingRequestMutation" matches the operation name in QUERY_DOCUMENT and is
        // used by Apollo as the request's operationName.
        val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String = "SendUserMeetingRequestMutation"
        }
    }
}
