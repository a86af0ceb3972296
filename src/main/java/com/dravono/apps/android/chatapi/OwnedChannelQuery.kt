/*
 * Defines a GraphQL query for the current viewer's owned users whose `ids` argument is the single
 * `userId`, and for each one its channel-user records filtered to the single channel `id`, with
 * every record expanded through `ChannelUserFragment`. Apollo sends the request by combining
 * `QUERY_DOCUMENT` with the values from `variables()`. The reply is parsed through `parse`
 * overloads that end in `SimpleOperationResponseParser`. That parser uses `responseFieldMapper()`
 * to build `Data`, then `Viewer`, `OwnedUser`, `ChannelsUser` and `Fragments` in turn, each
 * reading its own `RESPONSE_FIELDS`. Each nested `marshaller()` writes the same shape back out.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Only `id` and `userId` take part in the generated `equals`, `hashCode` and `copy`, because
 * `variables` is declared in the body rather than the constructor.
 */
data class OwnedChannelQuery(val id: String, val userId: String) : Query<OwnedChannelQuery.Data, OwnedChannelQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match `$id` and `$userId` in `QUERY_DOCUMENT`. For example,
        // `OwnedChannelQuery(id = "a", userId = "b")` yields `{id=a, userId=b}`.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            result["userId"] = userId
            return result
        }

        // `id` is written with the custom UUID scalar and `userId` as a plain string, matching the
        // declared types `UUID!` and `String!`. A mismatch here would send a variable the server
        // types differently.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("id", CustomType.UUID, id)
                writer.writeString("userId", userId)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Identity mapping, because the query's data type and its wrapped result type are both `Data`.
     */
    override fun wrapData(data: Data?) = data
    /**
     * Parsing starts here: `SimpleOperationResponseParser` calls this mapper, which hands the
     * reader for the response's `data` object to `Data(reader)`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Compose a JSON document of the request, including any variables.
     */
    override fun composeRequestBody(): ByteString {
        // Uses the default scalar adapters, sends the full query text and disables automatic
        // persisted queries.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Compose a JSON document of the request, including any variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same as the overload above, except the caller supplies the adapters used to encode the
        // `UUID` variable.
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Lets the caller decide whether to mark the request for persisted queries and whether to
     * leave out the query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Delegates with the default adapters, so custom scalars in the response are decoded only
        // by adapters registered by default.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Reads the whole response JSON from `source` and builds it into a `Response<Data>`
        // through this operation's field mapper. Errors reported by the server go into the
        // response instead of being thrown.
        return SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in a fresh okio `Buffer` so the `BufferedSource` overload can do the
        // actual parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Root of the response tree, holding the single non-null `viewer` object.
     */
    data class Data(val viewer: Viewer) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
        }

        companion object {
            /**
             * Field name and response key are both `viewer`, with no arguments; `false` marks the
             * field as non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("viewer", "viewer", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }

            /**
             * The `!!` means a `null` or missing `viewer` throws `NullPointerException` during
             * parsing, instead of producing a `Data` with no viewer.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                viewer = reader.readObject(RESPONSE_FIELDS[0]) { objectReader ->
                    Viewer(objectReader)
                }!!
            )
        }
    }

    /**
     * The `__typename` default only applies when this object is built by hand; the parsed value
     * always comes from the response.
     */
    data class Viewer(val __typename: String = "Viewer", val ownedUsers: List<OwnedUser>) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each owned user is written as a nested object through its own marshaller; a `null`
            // list writes no items.
            writer.writeList(RESPONSE_FIELDS[1], ownedUsers) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map mirrors `ownedUsers(ids: [$userId])`: a one-element list whose
             * entry refers to the `userId` variable instead of a literal.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ownedUsers", "ownedUsers", mapOf<String, Any?>("ids" to listOf<Map<String, Any?>>(
                    mapOf("kind" to "Variable", "variableName" to "userId")
                )), false, null)
            )

            fun Mapper(): ResponseFieldMapper<Viewer> = ResponseFieldMapper.invoke { invoke(it) }

            /**
             * Both `__typename` and the list must be present. A `null` list, or a `null` element
             * inside it (through `map { it!! }`), throws `NullPointerException`. An empty JSON
             * array gives an empty `ownedUsers`.
             */
            operator fun invoke(reader: ResponseReader) = Viewer(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                ownedUsers = reader.readList(RESPONSE_FIELDS[1]) { objectReader ->
                    objectReader.readObject { objectReader ->
                        OwnedUser(objectReader)
                    }
                }!!.map { it!! }
            )
        }
    }

    /**
     * A user returned by `ownedUsers`, holding only the channel-user records selected for the
     * requested channel.
     */
    data class OwnedUser(val __typename: String = "User", val channelsUsers: List<ChannelsUser>) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], channelsUsers) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            /**
             * Mirrors `channelsUsers(channels_ids: [$id])`, so the list holds at most the records
             * for the one channel `id` named in the variables.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("channelsUsers", "channelsUsers", mapOf<String, Any?>("channels_ids" to listOf<Map<String, Any?>>(
                    mapOf("kind" to "Variable", "variableName" to "id")
                )), false, null)
            )

            fun Mapper(): ResponseFieldMapper<OwnedUser> = ResponseFieldMapper.invoke { invoke(it) }

            /**
             * Null handling is the same as in `Viewer`. For example,
             * `{"__typename":"User","channelsUsers":[]}` becomes `OwnedUser(channelsUsers = [])`.
             */
            operator fun invoke(reader: ResponseReader) = OwnedUser(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                channelsUsers = reader.readList(RESPONSE_FIELDS[1]) { objectReader ->
                    objectReader.readObject { objectReader ->
                        ChannelsUser(objectReader)
                    }
                }!!.map { it!! }
            )
        }
    }

    /**
     * All of this record's own fields are carried in `fragments`; the class itself keeps only the
     * type name.
     */
    data class ChannelsUser(val __typename: String = "ChannelUser", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer, so they appear flat in the
            // same JSON object as `__typename` and not as a nested object.
            fragments.marshaller().marshal(writer)
        }

        /**
         * Groups the fragments spread into this selection; here there is just
         * `ChannelUserFragment`.
         */
        data class Fragments(val channelUserFragment: ChannelUserFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(channelUserFragment.marshaller())
            }

            companion object {
                /**
                 * `forFragment` with no type conditions, so the fragment is read from the current
                 * object whatever its type name.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

                /**
                 * `ChannelUserFragment` parses the fields of the current object. A `null` result
                 * throws `NullPointerException` because of the `!!`.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    channelUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { objectReader ->
                        ChannelUserFragment.invoke(objectReader)
                    }!!
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<ChannelsUser> = ResponseFieldMapper.invoke { invoke(it) }

            /**
             * The same `reader` is passed to `Fragments`, so the fragment reads its fields from
             * this same JSON object after `__typename`.
             */
            operator fun invoke(reader: ResponseReader) = ChannelsUser(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }
    }

    companion object {
        /**
         * Constant identifier that `name()`-independent Apollo machinery can send or cache in
         * place of the query text; it is returned unchanged by `operationId()`.
         */
        const val OPERATION_ID = "8fc5f403bead480a4b2cad1e7ce0e38dace842ce1bf1c9e92b94416bebce5dba"

        /**
         * Minified once, when the companion object is initialized. It must declare every fragment
         * reachable from `ChannelUserFragment`, because the server rejects a document that spreads
         * an undefined fragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query OwnedChannelQuery(\$id: UUID!, \$userId: String!) {\n  viewer {\n    __typename\n    ownedUsers(ids: [\$userId]) {\n      __typename\n      channelsUsers(channels_ids: [\$id]) {\n        __typename\n        ...ChannelUserFragment\n      }\n    }\n  }\n}\nfragment ChannelUserFragment on ChannelUser {\n  __typename\n  id\n  channelId\n  createdAt\n  updatedAt\n  hasLeaved\n  isChannelAdmin\n  isTyping\n  notSeenMessageCount\n  channelDisplayName\n  latestActivityAt\n  latestMessageSeen {\n    __typename\n    ...MessageFragment\n  }\n  channel {\n    __typename\n    ...ChannelFragment\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}")

        /**
         * Gives the operation the same name as declared in the query text, `OwnedChannelQuery`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "OwnedChannelQuery"
        }
    }

}
