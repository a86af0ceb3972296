/*
 * Defines a GraphQL mutation that asks the server to take a user out of a video call room and
 * returns the room's updated state. A caller builds it from the two ids. The Apollo runtime then
 * reads variables() and its marshaller to write the arguments, and composeRequestBody to build the
 * request. On the reply, parse hands the JSON to SimpleOperationResponseParser. That parser uses
 * responseFieldMapper, which walks Data, then LeaveVideoCallRoom, then Fragments, and finally the
 * shared VideoCallRoom fragment. Each level has a marshaller that writes the same shape back out.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances with the same asUserId and videoCallRoomId are equal. Data serves
 * as both the raw result type and the wrapped result type.
 */
data class LeaveVideoCallRoomMutation(
    val asUserId: String,
    val videoCallRoomId: String
) : Mutation<LeaveVideoCallRoomMutation.Data, LeaveVideoCallRoomMutation.Data, Operation.Variables> {
    /**
     * The anonymous Variables object reads the outer properties each time it is called. Marking
     * the field transient keeps it out of Java serialization of the mutation.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $asUserId and $videoCallRoomId variable names declared in
        // QUERY_DOCUMENT, or the server will not bind them.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "asUserId" to asUserId,
            "videoCallRoomId" to videoCallRoomId
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("asUserId", asUserId)
            // The room id is declared UUID! in the document, so it is written through the custom
            // scalar adapter for CustomType.UUID instead of as a plain string.
            writer.writeCustom("videoCallRoomId", CustomType.UUID, videoCallRoomId)
        }
    }

    /**
     * This is the root of the response. It holds only the non-null leaveVideoCallRoom object.
     */
    data class Data(
        val leaveVideoCallRoom: LeaveVideoCallRoom
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], leaveVideoCallRoom.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader which variables feed this field's arguments. The
             * false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "leaveVideoCallRoom",
                    "leaveVideoCallRoom",
                    mapOf(
                        "asUserId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "asUserId"
                        ),
                        "videoCallRoomId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "videoCallRoomId"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * If the server returns null for leaveVideoCallRoom, the !! throws
             * NullPointerException and parsing fails.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val leaveVideoCallRoom = readObject<LeaveVideoCallRoom>(RESPONSE_FIELDS[0]) { objectReader ->
                    LeaveVideoCallRoom.invoke(objectReader)
                }!!
                Data(leaveVideoCallRoom)
            }

            /**
             * Wraps invoke as a mapper so callers can pass parsing around as a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
                invoke(responseReader)
            }
        }
    }

    data class LeaveVideoCallRoom(
        val __typename: String = "VideoCallRoom",
        val fragments: Fragments
    ) {
        /**
         * The fragment fields are written into the same writer after __typename. This keeps them
         * flat at the object's level, matching how invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): LeaveVideoCallRoom = reader.run {
                // __typename is required, so a missing value throws at the !!.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Fragments is read from the same reader, not from a nested object. This is
                // because the spread ...VideoCallRoom puts its fields beside __typename.
                val fragments = Fragments.invoke(reader)
                LeaveVideoCallRoom(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<LeaveVideoCallRoom> = ResponseFieldMapper.invoke { responseReader ->
                invoke(responseReader)
            }
        }

        /**
         * Holds the fragment data spread into this object. It currently contains only
         * VideoCallRoom.
         */
        data class Fragments(
            val videoCallRoom: VideoCallRoom
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(videoCallRoom.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // Parsing of the room's fields is delegated to VideoCallRoom.invoke. A null
                    // result throws at the !!.
                    val videoCallRoom = readFragment<VideoCallRoom>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        VideoCallRoom.invoke(fragmentReader)
                    }!!
                    Fragments(videoCallRoom)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). The request composer can send it in place of the full
         * document when persisted queries are in use.
         */
        const val OPERATION_ID: String =
             "cd3296039f4e00dfe4e282a1cd5acab8827907de458d49cf4296886213cc3e8a"

        /**
         * trimMargin first strips the "|" margins. The minifier then compacts the text. Every
         * fragment reached from the mutation is included, because the server needs each spread
         * fragment defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation LeaveVideoCallRoomMutation(${'$'}asUserId: String!, ${'$'}videoCallRoomId: UUID!) {
          |  leaveVideoCallRoom(asUserId: ${'$'}asUserId, videoCallRoomId: ${'$'}videoCallRoomId) {
          |    __typename
          |    ...VideoCallRoom
          |  }
          |}
          |fragment VideoCallRoom on VideoCallRoom {
          |  __typename
          |  id
          |  url
          |  participants {
          |    __typename
          |    user {
          |      __typename
          |      ...UserFragment
          |    }
          |  }
          |  joinVideoCall {
          |    __typename
          |    ... on VideoCallJoinDataVonage {
          |      sessionId
          |      token
          |      apiKey
          |    }
          |    ... on VideoCallJoinDataWhereBy {
          |      url
          |    }
          |  }
          |  hasEnded
          |  createdAt
          |  createdBy {
          |    __typename
          |    userId
          |    user {
          |      __typename
          |      ...UserFragment
          |    }
          |  }
          |  isParticipant
          |}
          |fragment UserFragment on User {
          |  __typename
          |  id
          |  externalRessource {
          |    __typename
          |    ...ExternalRessourceInterfaceFragment
          |    ...ExternalUser
          |    ...ExternalBotFragment
          |    ...ExternalEventFragment
          |    ...ExternalExhibitorFragment
          |  }
          |  unreadMessageCount
          |}
          |fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
          |  __typename
          |  id
          |  displayName
          |  pictureUrl
          |}
          |fragment ExternalUser on ExternalUser {
          |  __typename
          |  id
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  pictureUrl
          |  displayName
          |}
          |fragment ExternalBotFragment on Bot {
          |  __typename
          |  id
          |  displayName
          |  pictureUrl
          |}
          |fragment ExternalEventFragment on Event {
          |  __typename
          |  id
          |  displayName
          |  pictureUrl
          |}
          |fragment ExternalExhibitorFragment on Exhibitor {
          |  __typename
          |  id
          |  displayName
          |  pictureUrl
          |}
          """.trimMargin()
        )

        /**
         * This must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LeaveVideoCallRoomMutation"
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * No wrapping is needed because the wrapped type is Data itself.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables

    /**
     * Builds the same mapper as Data.Mapper(). SimpleOperationResponseParser uses it to turn the
     * data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
    }

    override fun operationId(): String = OPERATION_ID
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Passes the caller's choices straight to the composer. These choices are whether to use
     * auto-persisted queries and whether to include the query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this@LeaveVideoCallRoomMutation,autoPersistQueries,withQueryDocument,scalarTypeAdapters)

    /**
     * Uses fixed flags: no auto-persisted query, and the full query document is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this@LeaveVideoCallRoomMutation, false, true, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The parser reads the JSON response, maps its data through responseFieldMapper and
     * scalarTypeAdapters, and collects any errors into the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this@LeaveVideoCallRoomMutation, scalarTypeAdapters)

    /**
     * Same as the one-argument overload, but with ScalarTypeAdapters.DEFAULT for custom scalars
     * such as the UUID variable.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this@LeaveVideoCallRoomMutation, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Falls back to the default scalar adapters and then follows the ByteString-to-Buffer path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the default adapters and goes straight to SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
}
