/*
 * Runs the GraphQL mutation that joins a user to a video call room, as an Apollo Android
 * operation. Constructing it with the two IDs builds a variables object, and composeRequestBody
 * serializes the minified document and those variables into a request body. parse hands the
 * server's bytes to SimpleOperationResponseParser, which builds Data through responseFieldMapper.
 * Data builds VideoCallRoom, whose Fragments part delegates to the shared fragment.VideoCallRoom
 * model. The marshaller methods walk the same tree in reverse, and each level reads and writes
 * through its own RESPONSE_FIELDS table.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException

/**
 * Both IDs are held as plain Strings. Being a data class, two instances with the same IDs compare
 * equal.
 */
data class JoinVideoCallRoomMutation(
    val asUserId: String,
    val videoCallRoomId: String
) : Mutation<JoinVideoCallRoomMutation.Data, JoinVideoCallRoomMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys are the GraphQL variable names, so they must match the $ names in QUERY_DOCUMENT
        // and the "variableName" entries in Data.RESPONSE_FIELDS. A fresh map is built on every
        // call.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["asUserId"] = asUserId
            result["videoCallRoomId"] = videoCallRoomId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("asUserId", asUserId)
                    // The document declares videoCallRoomId as UUID!, so it is written as a custom
                    // scalar through whatever adapter the ScalarTypeAdapters in use maps to
                    // CustomType.UUID. asUserId is declared String! and is written as a plain
                    // string.
                    writer.writeCustom("videoCallRoomId", CustomType.UUID, videoCallRoomId)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * The operation's data type and its wrapped type are both Data, so the parsed value is
     * returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT. Callers that
     * need a specific UUID adapter should pass adapters explicitly.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString is written into a new okio Buffer, so both input forms end up in the same
     * BufferedSource path and SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false and true means the body is not sent in automatic-persisted-query form and
     * carries the full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * Data is the root of the response. It holds the single aliased joinVideoCallRoom result.
     */
    data class Data(val videoCallRoom: VideoCallRoom) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], videoCallRoom.marshaller())
                }
            }

        companion object {
            /**
             * The forObject arguments are: the response key (the alias used in the document), the
             * server field name, the arguments (each a Variable reference that resolves to a value
             * from valueMap), false for a non-optional field, and no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "videoCallRoom",
                    "joinVideoCallRoom",
                    mapOf(
                        Pair("asUserId", mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "asUserId")
                        )),
                        Pair("videoCallRoomId", mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "videoCallRoomId")
                        ))
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! means a null or missing videoCallRoom in the response throws
             * NullPointerException instead of producing a Data with no room.
             */
            operator fun invoke(reader: ResponseReader): JoinVideoCallRoomMutation.Data =
                Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        VideoCallRoom.invoke(reader)
                    }!!
                )

            /**
             * Mapper wraps the same invoke logic for callers that need a ResponseFieldMapper
             * object rather than a direct call.
             */
            fun Mapper(): ResponseFieldMapper<Data> =
                object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
                }
        }
    }

    data class VideoCallRoom(
        val __typename: String = "VideoCallRoom",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // __typename is written first, then the fragment marshaller writes into the
                    // same writer. The fragment's fields therefore land in the same JSON object
                    // instead of a nested one.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            /**
             * Only index 0 is ever read or written; the second entry is not referenced anywhere in
             * the code shown.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * After reading __typename, the same reader is passed to Fragments. The fragment
             * fields are read from the current object level, matching the ...VideoCallRoom spread
             * in the document.
             */
            operator fun invoke(reader: ResponseReader): JoinVideoCallRoomMutation.VideoCallRoom =
                VideoCallRoom(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )

            fun Mapper(): ResponseFieldMapper<VideoCallRoom> =
                object : ResponseFieldMapper<VideoCallRoom> {
                    override fun map(responseReader: ResponseReader): JoinVideoCallRoomMutation.VideoCallRoom =
                        JoinVideoCallRoomMutation.VideoCallRoom.invoke(responseReader)
                }
        }

        data class Fragments(val videoCallRoom: com.dravono.apps.android.chatapi.fragment.VideoCallRoom) {
            fun marshaller(): ResponseFieldMarshaller =
                object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(videoCallRoom.marshaller())
                    }
                }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is keyed on __typename, and the lambda parses the whole fragment
                 * from fieldValue. If the reader returns null, the !! throws NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): JoinVideoCallRoomMutation.VideoCallRoom.Fragments =
                    Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { fieldValue ->
                            com.dravono.apps.android.chatapi.fragment.VideoCallRoom.invoke(fieldValue)
                        }!!
                    )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): JoinVideoCallRoomMutation.VideoCallRoom.Fragments =
                            JoinVideoCallRoomMutation.VideoCallRoom.Fragments.invoke(responseReader)
                    }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "172b0e9f5b641acc4d6ac2d2e58e08946eb230213eedc904fbea4e7e86af796e"

        /**
         * The document is minified once, when the companion object initializes. Inside the raw
         * string, ${'$'} produces a literal dollar sign, and trimMargin strips each leading |
         * margin. The videoCallRoom alias and the ...VideoCallRoom spread must stay in line with
         * the response-field tables and the fragment parsing above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation JoinVideoCallRoomMutation(${'$'}asUserId: String!, ${'$'}videoCallRoomId: UUID!) {
            |  videoCallRoom: joinVideoCallRoom(asUserId: ${'$'}asUserId, videoCallRoomId: ${'$'}videoCallRoomId) {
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
         * The returned name matches the operation name declared on the first line of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "JoinVideoCallRoomMutation"
        }
    }
}
