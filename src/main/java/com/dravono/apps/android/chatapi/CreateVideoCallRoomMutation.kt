/*
 * Defines a GraphQL mutation that asks the server to create a video call room for a channel on
 * behalf of a user, and maps the reply into typed Kotlin objects. On the way out, the constructor
 * values reach the request through the private variables object, and each composeRequestBody
 * overload hands the whole operation to OperationRequestBodyComposer. On the way back, each parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 * Data builds CreateVideoCallRoom, which reads __typename and then lets Fragments build the
 * VideoCallRoom fragment from the same reader.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality and hashing cover only the three constructor values. Leaving
 * provider as Input.absent() drops it from the variables entirely, while a defined Input whose
 * value is null sends an explicit null.
 */
data class CreateVideoCallRoomMutation(
        val asUserId: String,
        val channelId: String,
        val provider: Input<VideoCallProviderEnum> = Input.absent()
) : Mutation<CreateVideoCallRoomMutation.Data, CreateVideoCallRoomMutation.Data, Operation.Variables> {
    /**
     * The identifier, document text and name all come from the companion object, so every instance
     * returns the same values whatever its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response data and the wrapped result are the same type, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Returns a fresh mapper on each call; the parser uses it to turn the top-level response
     * object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Always embeds the full query text and never asks for automatic persisting, with the caller's
     * scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters)
    }

    /**
     * Same fixed flags as the overload above, with ScalarTypeAdapters.DEFAULT in place of caller
     * adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller choose the flags, for example leaving out the query text when the server is
     * expected to know the operation by its operationId.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(operation = this,
                autoPersistQueries = autoPersist,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters)
    }

    /**
     * All four parse overloads end here, so the response is decoded in one place.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, operation = this, scalarTypeAdapters = scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so that byte input reuses the source-based path above.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to the default scalar adapters, which only know the built-in scalars.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Combines both fallbacks: byte input is buffered first, then parsed with default
        // adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. With provider absent the map holds two keys; with
        // provider defined it holds three, even when the provider value is null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("asUserId", asUserId)
            put("channelId", channelId)
            if (provider.defined) {
                put("provider", provider.value)
            }
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("asUserId", asUserId)
            // Written as the UUID custom scalar, so the adapter registered for CustomType.UUID
            // turns the String into the value the $channelId: UUID! variable expects.
            writer.writeCustom("channelId", CustomType.UUID, channelId)
            if (provider.defined) {
                // Sends the enum's rawValue, the server-side spelling, not the Kotlin constant
                // name.
                writer.writeString("provider", provider.value?.rawValue)
            }
        }
    }

    /**
     * Root of the response, holding the single createVideoCallRoom field.
     */
    data class Data(val createVideoCallRoom: CreateVideoCallRoom) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], createVideoCallRoom.marshaller())
        }

        companion object {
            /**
             * The arguments reference variables by name, so each variableName must match a key
             * produced by valueMap. The false flag marks the field as non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("createVideoCallRoom", "createVideoCallRoom", mapOf(
                            "asUserId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "asUserId"
                            ),
                            "channelId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "channelId"
                            ),
                            "provider" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "provider"
                            )
                    ), false, null)
            )

            /**
             * The !! makes a null createVideoCallRoom end parsing with a NullPointerException, so
             * Data never holds a null room.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val createVideoCallRoom = reader.readObject<CreateVideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
                    CreateVideoCallRoom.invoke(reader)
                }!!
                return Data(createVideoCallRoom)
            }

            /**
             * Does the same job as the operation's responseFieldMapper, for callers that need a
             * mapper from the Data type alone.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
            }
        }
    }

    /**
     * The defaulted __typename only applies when an object is built by hand; parsing always passes
     * the value read from the response.
     */
    data class CreateVideoCallRoom(val __typename: String = "VideoCallRoom", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into the same writer as __typename instead of a nested
            // object. This mirrors the spread of ...VideoCallRoom directly inside
            // createVideoCallRoom in the document.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename and the fragment are read from the same reader, because the fragment's
             * fields sit in the same JSON object as __typename.
             */
            operator fun invoke(reader: ResponseReader): CreateVideoCallRoom {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                return CreateVideoCallRoom(__typename, Fragments.invoke(reader))
            }

            /**
             * Mapper for code that parses just this object, for example from a cache record.
             */
            fun Mapper(): ResponseFieldMapper<CreateVideoCallRoom> {
                return ResponseFieldMapper { responseReader -> CreateVideoCallRoom.invoke(responseReader) }
            }
        }

        /**
         * Wraps the fragment's generated model, so callers work with one VideoCallRoom type for
         * every operation that spreads that fragment.
         */
        data class Fragments(val videoCallRoom: VideoCallRoom) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(videoCallRoom.marshaller())
            }

            companion object {
                /**
                 * The fragment field is keyed on __typename, which the reader uses to decide
                 * whether the fragment applies to this object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // VideoCallRoom.invoke reads the fragment's own fields from the shared reader.
                    // The !! turns a missing fragment into a NullPointerException.
                    val videoCallRoom = reader.readFragment<VideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
                        VideoCallRoom.invoke(reader)
                    }!!
                    return Fragments(videoCallRoom)
                }

                /**
                 * Mapper for the fragment wrapper alone, built the same way as the mappers above.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { responseReader -> Fragments.invoke(responseReader) }
                }
            }
        }
    }

    /**
     * Constants shared by all instances; the instance methods at the top of the class return
     * these.
     */
    companion object {
        /**
         * The GraphQL operation document, minified with [QueryDocumentMinifier].
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateVideoCallRoomMutation(\$asUserId: String!, \$channelId: UUID!, \$provider: VideoCallProviderEnum) {\n" +
                "  createVideoCallRoom(asUserId: \$asUserId, channelId: \$channelId, provider: \$provider) {\n" +
                "    __typename\n" +
                "    ...VideoCallRoom\n" +
                "  }\n" +
                "}\n" +
                "fragment VideoCallRoom on VideoCallRoom {\n" +
                "  __typename\n" +
                "  id\n" +
                "  url\n" +
                "  participants {\n" +
                "    __typename\n" +
                "    user {\n" +
                "      __typename\n" +
                "      ...UserFragment\n" +
                "    }\n" +
                "  }\n" +
                "  joinVideoCall {\n" +
                "    __typename\n" +
                "    ... on VideoCallJoinDataVonage {\n" +
                "      sessionId\n" +
                "      token\n" +
                "      apiKey\n" +
                "    }\n" +
                "    ... on VideoCallJoinDataWhereBy {\n" +
                "      url\n" +
                "    }\n" +
                "  }\n" +
                "  hasEnded\n" +
                "  createdAt\n" +
                "  createdBy {\n" +
                "    __typename\n" +
                "    userId\n" +
                "    user {\n" +
                "      __typename\n" +
                "      ...UserFragment\n" +
                "    }\n" +
                "  }\n" +
                "  isParticipant\n" +
                "}\n" +
                "fragment UserFragment on User {\n" +
                "  __typename\n" +
                "  id\n" +
                "  externalRessource {\n" +
                "    __typename\n" +
                "    ...ExternalRessourceInterfaceFragment\n" +
                "    ...ExternalUser\n" +
                "    ...ExternalBotFragment\n" +
                "    ...ExternalEventFragment\n" +
                "    ...ExternalExhibitorFragment\n" +
                "  }\n" +
                "  unreadMessageCount\n" +
                "}\n" +
                "fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n" +
                "  __typename\n" +
                "  id\n" +
                "  displayName\n" +
                "  pictureUrl\n" +
                "}\n" +
                "fragment ExternalUser on ExternalUser {\n" +
                "  __typename\n" +
                "  id\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  jobTitle\n" +
                "  organization\n" +
                "  pictureUrl\n" +
                "  displayName\n" +
                "}\n" +
                "fragment ExternalBotFragment on Bot {\n" +
                "  __typename\n" +
                "  id\n" +
                "  displayName\n" +
                "  pictureUrl\n" +
                "}\n" +
                "fragment ExternalEventFragment on Event {\n" +
                "  __typename\n" +
                "  id\n" +
                "  displayName\n" +
                "  pictureUrl\n" +
                "}\n" +
                "fragment ExternalExhibitorFragment on Exhibitor {\n" +
                "  __typename\n" +
                "  id\n" +
                "  displayName\n" +
                "  pictureUrl\n" +
                "}")

        /**
         * Identifier of this operation document.
         */
        const val OPERATION_ID: String = "2160d93e873c5afde578ce51db0b75829aef6a74fa3d4c0a485c39f0ca61c10e"

        /**
         * The name must equal the operation name inside QUERY_DOCUMENT,
         * CreateVideoCallRoomMutation, so that requests and logs refer to the same operation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateVideoCallRoomMutation"
        }
    }
}
