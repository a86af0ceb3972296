/*
 * Builds and decodes one GraphQL mutation, leaveChannel, which takes a user id and a channel-user
 * id and returns a channel-user record read through ChannelUserFragment. Outbound, the two
 * constructor values become the operation variables, and composeRequestBody hands those variables,
 * this operation and the query text to OperationRequestBodyComposer. Inbound, every parse overload
 * ends in SimpleOperationResponseParser. The parser gets its mapper from responseFieldMapper(),
 * and reading goes from Data.invoke to LeaveChannel.invoke to Fragments.invoke. The marshaller
 * methods walk the same chain in reverse to write a Data value back out. Each nested class keeps
 * its own RESPONSE_FIELDS array in its companion, and the reader and the marshaller of that class
 * both index it at the same positions.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource

/**
 * Only asUserId and channelUserId sit in the primary constructor, so equals, hashCode, toString
 * and copy use just those two values. Two instances with the same ids compare equal even though
 * each one holds its own variables object.
 */
data class LeaveChannelMutation(
        val asUserId: String,
        val channelUserId: String
) : Mutation<LeaveChannelMutation.Data, LeaveChannelMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call builds a new mutable map, and its keys must match the $asUserId and
        // $channelUserId names in QUERY_DOCUMENT and the variableName entries in Data's
        // RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("asUserId", asUserId)
            put("channelUserId", channelUserId)
        }

        // The query declares $channelUserId as ObjectID! and $asUserId as String!, so only
        // channelUserId goes through writeCustom with CustomType.OBJECTID, where the scalar
        // adapter for that type does the encoding.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("asUserId", asUserId)
            writer.writeCustom("channelUserId", CustomType.OBJECTID, channelUserId)
        }
    }

    /**
     * Returns the same Variables instance on every call; it reads the constructor values directly.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the companion constant unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation's data type and its wrapped type are both Data, so the value passes through as
     * is, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every other parse overload ends here. For example, parse(byteString) calls parse(byteString,
     * DEFAULT), which copies into a Buffer, then calls this method. Here
     * SimpleOperationResponseParser reads the JSON with this operation's responseFieldMapper().
     * IOException from reading the source propagates to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Same as the adapter-taking overload, but uses ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * An okio Buffer is a BufferedSource, so the bytes are written into a new Buffer and handed to
     * the source-based overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default adapters and then goes through the Buffer-based overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The positional false and true are autoPersistQueries and withQueryDocument, as named in the
     * three-argument overload. The default body therefore carries the full query text with
     * persisted-query mode off.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Same flags as the no-argument version; only the scalar adapters are chosen by the caller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller set both flags; all three composeRequestBody overloads delegate to the same
     * composer call.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    /**
     * Builds the same mapper as Data.Mapper(). It is the root where reading a response starts.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper.invoke { Data.invoke(it) }

    /**
     * Returns the shared OPERATION_NAME, whose string matches the mutation name in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root of the response. leaveChannel is non-null because the reader below rejects a null
     * value.
     */
    data class Data(
        val leaveChannel: LeaveChannel
    ) : Operation.Data {
        /**
         * Writes leaveChannel as an object under RESPONSE_FIELDS[0], and LeaveChannel's marshaller
         * supplies the nested content. This mirrors invoke below.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            val marshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], leaveChannel.marshaller())
            }
            return marshaller
        }
        /**
         * Field definitions and factories shared by every Data instance.
         */
        companion object {
            /**
             * One field. Each argument maps to a Variable entry with the same name, so the field's
             * arguments come from the operation variables and not from literals. The false marks
             * the field as not optional, and the trailing null passes no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("leaveChannel", "leaveChannel", mapOf("asUserId" to
                            mapOf("kind" to "Variable", "variableName" to "asUserId"),
                            "channelUserId" to mapOf("kind" to "Variable",
                                    "variableName" to "channelUserId")), false, null)
            )
            /**
             * Factory that wraps invoke in a ResponseFieldMapper; it reads the same way as
             * responseFieldMapper() on the operation.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

            /**
             * Runs with the reader as receiver, so readObject is called on that reader.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val field = RESPONSE_FIELDS[0]
                // readObject gives a nested reader for the leaveChannel object to
                // LeaveChannel.invoke.
                val channel = readObject<LeaveChannel>(field) { LeaveChannel.invoke(it) }
                // If the response had null for leaveChannel, the !! throws NullPointerException
                // and no Data is built.
                Data(channel!!)
            }
        }
    }
    /**
     * __typename defaults to "ChannelUser", the type named in the fragment's "on ChannelUser"
     * condition, so building one without a type name gives that value.
     */
    data class LeaveChannel(
        val __typename: String = "ChannelUser",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragments write into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            val marshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment fields go into the current object, not a nested one, which matches
                // how invoke reads them from the same reader.
                fragments.marshaller().marshal(writer)
            }
            return marshaller
        }
        /**
         * Field definitions and factories shared by every LeaveChannel instance.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Factory that wraps invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<LeaveChannel> =
                    ResponseFieldMapper.invoke { LeaveChannel.invoke(it) }

            /**
             * Reads from the leaveChannel object's reader that Data.invoke passed in.
             */
            operator fun invoke(reader: ResponseReader): LeaveChannel = reader.run {
                val field = RESPONSE_FIELDS[0]
                // A missing or null __typename makes the !! throw NullPointerException.
                val __typename = readString(field)!!
                // Passes this same reader (the receiver of run), so fragment fields are read from
                // the leaveChannel object itself.
                val fragments = Fragments.invoke(this)
                LeaveChannel(__typename, fragments)
            }
        }
        /**
         * Holds the fragment data spread into leaveChannel; the only fragment here is
         * ChannelUserFragment.
         */
        data class Fragments(
            val channelUserFragment: ChannelUserFragment
        ) {
            /**
             * writeFragment takes ChannelUserFragment's own marshaller, so that class decides
             * which fields are written.
             */
            fun marshaller(): ResponseFieldMarshaller {
                val marshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(channelUserFragment.marshaller())
                }
                return marshaller
            }
            companion object {
                /**
                 * The fragment entry is keyed on __typename and passes no conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * Factory that wraps invoke for callers that need a ResponseFieldMapper.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
                    Fragments.invoke(it) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment hands reader2 to ChannelUserFragment.invoke, and that call does
                    // the actual field reading.
                    val fragments = reader.readFragment(RESPONSE_FIELDS[0], {
                        reader2 ->
                        ChannelUserFragment.invoke(reader2) })
                    val channelUserFragment = fragments
                    // A null fragment result makes the !! throw NullPointerException, so a built
                    // Fragments always holds a ChannelUserFragment.
                    return LeaveChannelMutation.LeaveChannel.Fragments(channelUserFragment!!)
                }
            }
        }
    }
    /**
     * Constants shared by every instance. QUERY_DOCUMENT is minified once, when the companion is
     * first initialized, not on each request.
     */
    companion object {
        /**
         * Constant that operationId() returns unchanged; nothing in this class computes or checks
         * it.
         */
        const val OPERATION_ID: String =
                "1208a0f39b0bf2a9ed3f5558d2200ce91b20cd2d3a12dd6fd08cfaa097e79db1"

        /**
         * The text is passed through QueryDocumentMinifier.minify before use; every fragment referenced here, directly or
         * nested, has to be defined in this same string or the server rejects the document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation LeaveChannelMutation(\$asUserId: String!, \$channelUserId: ObjectID!) {\n" +
                        "  leaveChannel(asUserId: \$asUserId, channelUserId: \$channelUserId) {\n" +
                        "    __typename\n" +
                        "    ...ChannelUserFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment ChannelUserFragment on ChannelUser {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  channelId\n" +
                        "  createdAt\n" +
                        "  updatedAt\n" +
                        "  hasLeaved\n" +
                        "  isChannelAdmin\n" +
                        "  isTyping\n" +
                        "  notSeenMessageCount\n" +
                        "  channelDisplayName\n" +
                        "  latestActivityAt\n" +
                        "  latestMessageSeen {\n" +
                        "    __typename\n" +
                        "    ...MessageFragment\n" +
                        "  }\n" +
                        "  channel {\n" +
                        "    __typename\n" +
                        "    ...ChannelFragment\n" +
                        "  }\n" +
                        "  user {\n" +
                        "    __typename\n" +
                        "    ...UserFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment MessageFragment on Message {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  channelId\n" +
                        "  content\n" +
                        "  deleted\n" +
                        "  createdAt\n" +
                        "  updatedAt\n" +
                        "  type\n" +
                        "  score\n" +
                        "  ownVote\n" +
                        "  reactions {\n" +
                        "    __typename\n" +
                        "    name\n" +
                        "    count\n" +
                        "    char\n" +
                        "    channelUsers {\n" +
                        "      __typename\n" +
                        "      userId\n" +
                        "    }\n" +
                        "  }\n" +
                        "  attachments {\n" +
                        "    __typename\n" +
                        "    ... on ExternalMessageAttachment {\n" +
                        "      userId: id\n" +
                        "      type\n" +
                        "      displayName\n" +
                        "    }\n" +
                        "  }\n" +
                        "  mentions {\n" +
                        "    __typename\n" +
                        "    user {\n" +
                        "      __typename\n" +
                        "      ...UserFragment\n" +
                        "    }\n" +
                        "    position {\n" +
                        "      __typename\n" +
                        "      start\n" +
                        "      end\n" +
                        "    }\n" +
                        "  }\n" +
                        "  files {\n" +
                        "    __typename\n" +
                        "    comment\n" +
                        "    file {\n" +
                        "      __typename\n" +
                        "      ...FileFragment\n" +
                        "    }\n" +
                        "  }\n" +
                        "  user {\n" +
                        "    __typename\n" +
                        "    ...UserFragment\n" +
                        "  }\n" +
                        "  links {\n" +
                        "    __typename\n" +
                        "    ...MessageLinkFragment\n" +
                        "  }\n" +
                        "  channelUser {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "  }\n" +
                        "  videoCallRoom {\n" +
                        "    __typename\n" +
                        "    ...VideoCallRoom\n" +
                        "  }\n" +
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
                        "}\n" +
                        "fragment MessageLinkFragment on MessageLink {\n" +
                        "  __typename\n" +
                        "  author\n" +
                        "  date\n" +
                        "  description\n" +
                        "  imageUrl\n" +
                        "  lang\n" +
                        "  logoUrl\n" +
                        "  position {\n" +
                        "    __typename\n" +
                        "    end\n" +
                        "    start\n" +
                        "  }\n" +
                        "  publisher\n" +
                        "  title\n" +
                        "  url\n" +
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
                        "fragment FileFragment on File {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  name\n" +
                        "  contentType\n" +
                        "  downloadUrl\n" +
                        "}\n" +
                        "fragment ChannelFragment on Channel {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  name\n" +
                        "  description\n" +
                        "  channelUserCount\n" +
                        "  createdAt\n" +
                        "  updatedAt\n" +
                        "  isClosed\n" +
                        "  messageCount\n" +
                        "  type\n" +
                        "  imageFile {\n" +
                        "    __typename\n" +
                        "    ...FileFragment\n" +
                        "  }\n" +
                        "  lastMessage: messages(pagination: {limit: 1}) {\n" +
                        "    __typename\n" +
                        "    ...MessageFragment\n" +
                        "  }\n" +
                        "  users {\n" +
                        "    __typename\n" +
                        "    ...UserFragment\n" +
                        "  }\n" +
                        "  externalLinks {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    type\n" +
                        "  }\n" +
                        "  isPrivate\n" +
                        "  imageUrl\n" +
                        "}")

        /**
         * Returns the fixed name "LeaveChannelMutation", which must match the mutation name in the
         * query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LeaveChannelMutation"
        }
    }
}
