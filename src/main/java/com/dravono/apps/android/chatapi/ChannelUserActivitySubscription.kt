/*
 * Defines a GraphQL subscription that takes a JWT token and receives the userActivity object, with
 * the user's channel memberships each read through ChannelUserFragment. The outer class gives the
 * Apollo runtime the operation id, the minified document, the operation name and the single
 * jwtToken variable, and builds request bodies from them. Incoming payloads go from the parse
 * overloads through SimpleOperationResponseParser to responseFieldMapper, which builds Data, then
 * UserActivity, then a ChannelsUser with its Fragments for each list element. Each nested type
 * keeps a static RESPONSE_FIELDS array, and its reader and its marshaller index that array by the
 * same positions. Required values are forced with !!, so a missing one fails as a
 * NullPointerException during mapping.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two instances with the same jwtToken are equal and share a hash
 * code.
 */
data class ChannelUserActivitySubscription(
    val jwtToken: String
) : Subscription<ChannelUserActivitySubscription.Data, ChannelUserActivitySubscription.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is used as both the raw and the wrapped data type, so the parsed value is passed on
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single variables object made when the instance is created; its map is still
     * rebuilt from jwtToken on every valueMap call.
     */
    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    /**
     * The annotation marks the backing field transient, so field-based serialization skips this
     * anonymous object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            // The key must match the $jwtToken variable declared in QUERY_DOCUMENT, or the
            // argument reference in Data's field would not resolve.
            result["jwtToken"] = jwtToken
            return result
        }


        override fun marshaller(): InputFieldMarshaller {
            // Writes the token through the adapter registered for CustomType.JWTTOKEN in the
            // ScalarTypeAdapters used to compose the body, not as a plain string.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
            }
        }
    }



    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // false turns off automatic persisted queries and true includes the full query document,
        // so the request carries the whole document text.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }


    override fun composeRequestBody(): ByteString {
        // Same body as the overload above, but it always uses the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }


    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Lets the caller choose whether to use persisted queries and whether to send the
        // document, for example hash-only retries.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }


    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Every parse overload ends here; the parser reads the JSON envelope and maps the data
        // object through responseFieldMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }


    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to default scalar adapters, so custom scalars like the JWT token use the
        // built-in handling.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }


    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Buffer.write returns the buffer itself, which is a BufferedSource, so the bytes are
        // parsed without further copying.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }


    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }


    /**
     * Root of the response; userActivity is required, so a payload without it can't be mapped.
     */
    data class Data(
        val userActivity: UserActivity
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes userActivity under the same field descriptor the reader uses, keeping reading
            // and writing in step.
            return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(RESPONSE_FIELDS[0], userActivity.marshaller()) }
        }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("userActivity", "userActivity", mapOf("jwtToken" to mapOf("kind" to "Variable", "variableName" to "jwtToken")), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // A null userActivity triggers the !! below, so the mapping throws instead of
                // returning partial data.
                val userActivity = reader.readObject<UserActivity>(RESPONSE_FIELDS[0]) { reader ->
                    UserActivity(reader)
                }!!

                return Data(userActivity = userActivity)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                // Wraps invoke so callers can pass the mapping as a ResponseFieldMapper value.
                return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }


    /**
     * __typename defaults to "User", but invoke always passes the value read from the response.
     */
    data class UserActivity(val __typename: String = "User", val id: String, val channelsUsers: List<ChannelsUser>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast holds because entry 1 is built with forCustomType, so id is written
                // through the CustomType.ID adapter.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeList(RESPONSE_FIELDS[2], channelsUsers) { value: List<ChannelsUser>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (value != null) {
                        // A null list writes no items, but channelsUsers is non-null by type, so
                        // every element's marshaller is written in order.
                        for (item in value) {
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                }
            }
        }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forList("channelsUsers", "channelsUsers", mapOf("pagination" to mapOf("limit" to "100", "offset" to "0")), false, null)
            )

            operator fun invoke(reader: ResponseReader): UserActivity {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The id is read through the CustomType.ID adapter and forced non-null; a missing
                // id throws here.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                // Both the list and each element are forced with !!, so a null list or a single
                // null entry makes the whole mapping throw.
                val channelsUsers = reader.readList<ChannelsUser>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<ChannelsUser> { reader ->
                        ChannelsUser(reader)
                    }
                }!!.map { it!! }

                return UserActivity(__typename = __typename, id = id, channelsUsers = channelsUsers)
            }

            fun Mapper(): ResponseFieldMapper<UserActivity> {
                return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }


    /**
     * Holds only the type name, and its ChannelUser fields live in fragments because the document
     * selects them by spreading ChannelUserFragment.
     */
    data class ChannelsUser(val __typename: String = "ChannelUser", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into the same writer, so they come out flat
                // next to __typename, as the spread produces in the response.
                fragments.marshaller().marshal(writer)
            }
        }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then Fragments reads from the same reader, because the
             * fragment fields sit on the same JSON object.
             */
            operator fun invoke(reader: ResponseReader): ChannelsUser {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return ChannelsUser(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<ChannelsUser> {
                return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
            }
        }


        data class Fragments(val channelUserFragment: ChannelUserFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment inlines the fragment's fields into the enclosing object instead of
                // nesting them under a key.
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(channelUserFragment.marshaller()) }
            }


            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null result, for example when the type condition doesn't match, makes the
                    // !! throw, so every channel user must satisfy ChannelUserFragment.
                    val channelUserFragment = reader.readFragment<ChannelUserFragment>(RESPONSE_FIELDS[0]) { reader ->
                        ChannelUserFragment(reader)
                    }!!

                    return Fragments(channelUserFragment = channelUserFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
                }
            }
        }
    }


    companion object {
        const val OPERATION_ID: String = "390c76b015c44b6b6bf1c900d35182f7c0f54347f0d488eeee25cc81ba6a9eea"

        /**
         * Minified once when the companion initializes; it must contain every fragment reachable
         * from ChannelUserFragment, including nested MessageFragment, UserFragment and the rest,
         * so the server can resolve each spread.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription ChannelUserActivitySubscription(\$jwtToken: JWTToken!) {\n  userActivity(jwtToken: \$jwtToken) {\n    __typename\n    id\n    channelsUsers(pagination: {limit: 100, offset: 0}) {\n      __typename\n      ...ChannelUserFragment\n    }\n  }\n}\nfragment ChannelUserFragment on ChannelUser {\n  __typename\n  id\n  channelId\n  createdAt\n  updatedAt\n  hasLeaved\n  isChannelAdmin\n  isTyping\n  notSeenMessageCount\n  channelDisplayName\n  latestActivityAt\n  latestMessageSeen {\n    __typename\n    ...MessageFragment\n  }\n  channel {\n    __typename\n    ...ChannelFragment\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}")

        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ChannelUserActivitySubscription"
        }
    }
}
