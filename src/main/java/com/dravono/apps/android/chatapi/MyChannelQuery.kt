/*
 * Defines a GraphQL query for the Apollo Android runtime that, for a list of user ids, fetches
 * each owned user's channel-user count and a page of channel-user records read through
 * ChannelUserFragment. MyChannelQuery holds the three variables and serializes them through its
 * Variables object. It builds request bodies with OperationRequestBodyComposer and hands response
 * bytes to SimpleOperationResponseParser. Reading runs top-down: Data.invoke reads viewer, Viewer
 * reads ownedUsers, each OwnedUser reads channelsUsers, and each ChannelsUser passes its fragment
 * fields to Fragments. Each type's marshaller writes the same fields back through the same
 * RESPONSE_FIELDS entries its invoke reads, so the indexes used on both sides must stay in step.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries built from equal userIds, limit and offset compare equal and share
 * a hash code.
 */
data class MyChannelQuery(val userIds: List<String>, val limit: Int, val offset: Int) : Query<MyChannelQuery.Data, MyChannelQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // These keys must match the $userIds, $limit and $offset names in QUERY_DOCUMENT and the
        // "variableName" entries in the Viewer and OwnedUser argument maps.
        override fun valueMap() = mapOf<String, Any?>( "userIds" to userIds, "limit" to limit, "offset" to offset, )
        // Writes the variables into the request's variables object in the order userIds, limit,
        // offset; an empty userIds list is written as an empty array.
        override fun marshaller() = InputFieldMarshaller { writer
        ->  run {
            writer.writeList("userIds") { listItemWriter
            ->  run {
              // Ids are written in list order, and duplicates are written as given.
              for (userId in userIds) {
                listItemWriter.writeString(userId)
              }
            }}
            writer.writeInt("limit", limit)
            writer.writeInt("offset", offset)
          }
      }
    }

    /**
     * Uses the caller's scalar adapters, with autoPersistQueries false and withQueryDocument true,
     * so the full query text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every other parse overload ends here: a ByteString is first copied into an okio Buffer, and
     * missing adapters default to ScalarTypeAdapters.DEFAULT; read or JSON errors surface as
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source,
        this, scalarTypeAdapters)
    /**
     * Returns the minified text built once in the companion, not the formatted source string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The parser calls this mapper on the response's data object, which leads to Data.invoke and
     * from there down the whole type tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
    }

    /**
     * Returns the single instance created with this query, so its values always reflect this
     * query's constructor arguments.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the fixed OPERATION_ID string used as this operation's id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data serves as both the raw and the wrapped data type, so it is passed through unchanged,
     * and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Parse a [ByteString] containing the response body JSON into a [Response].
     *
     * @param byteString the response body
     *
     * @return A [Response] of [Data]
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Parse a [ByteString] containing the response body JSON into a [Response].
     *
     * @param byteString the response body
     *
     * @return A [Response] of [Data]
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
        scalarTypeAdapters)

    /**
     * Parse a [okio.BufferedSource] containing the response body JSON into a [Response].
     *
     * @param source the response body
     *
     * @return A [Response] of [Data]
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Compose the JSON body for this operation with the given [ScalarTypeAdapters].
     * @param scalarTypeAdapters the [ScalarTypeAdapters] holding the custom scalars adapters.
     *
     * @return The JSON as a [ByteString]
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
          // Passes both flags through unchanged; with withQueryDocument false, the body omits the
          // query text.
          return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
        }

    /**
     * Compose the JSON body for this operation.
     *
     * @return The JSON as a [ByteString]
     */
    override fun composeRequestBody(): ByteString {
      // Same body as the adapter-taking overload, but with ScalarTypeAdapters.DEFAULT.
      return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }
    /**
     * Root of the parsed response, holding exactly one non-null viewer.
     */
    data class Data(val viewer: Viewer) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
      ->  run {
            // Uses RESPONSE_FIELDS[0], the same descriptor that invoke reads, so a round trip
            // keeps the field name "viewer".
            writer.writeObject(RESPONSE_FIELDS[0],
            viewer.marshaller())
          }
        }
      companion object {
        /**
         * forObject with no arguments, optional set to false and no conditions describes a
         * required viewer field.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("viewer", "viewer",
            null, false, null))
        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
        ->  Data.invoke(responseReader)
        }

        /**
         * Throws NullPointerException through !! when the response's viewer is null, so Data never
         * holds a missing viewer.
         */
        operator fun invoke(reader: ResponseReader): Data {
          return run {
            val viewer = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Viewer.invoke(reader) }!!

            Data(
                viewer = viewer
            )
        }
      }
    }
 }
    /**
     * __typename defaults to "Viewer", but invoke always passes the value read from the response.
     */
    data class Viewer(val __typename: String = "Viewer", val ownedUsers: List<OwnedUser>) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
      ->  run {
            writer.writeString(RESPONSE_FIELDS[0],
            __typename)
            // When the list is null nothing is written per item; otherwise each OwnedUser is
            // written in order through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[1], ownedUsers, { value, listItemWriter
            ->  value?.forEach { listItemWriter.writeObject(
                  it.marshaller())
            }
             })
          }
        }
      companion object {
        /**
         * The argument map records that ownedUsers takes its ids argument from the userIds
         * variable, matching ownedUsers(ids: $userIds) in the document.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
            null, false, null), ResponseField.forList("ownedUsers", "ownedUsers",
            mapOf<String, Any?>("ids" to mapOf<String, Any?>( "kind"
            to "Variable", "variableName" to "userIds" )), false, null))
        fun Mapper(): ResponseFieldMapper<Viewer> = ResponseFieldMapper { responseReader
        ->  Viewer.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Viewer {
          return run {
            // Fields are read in RESPONSE_FIELDS order, and a null __typename throws
            // NullPointerException.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!

            // Each list item is read as an object through OwnedUser.invoke; a null list, or any
            // null element caught by map { it!! }, throws NullPointerException, and the result
            // keeps the response order.
            val ownedUsers = reader.readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject {
                    listItemReader-> OwnedUser.invoke(listItemReader)
            } }!!.map { it!! }

            Viewer(
                __typename = __typename,
                ownedUsers = ownedUsers
            )
        }
      }
    }
 }
    /**
     * One entry of ownedUsers: its channel-user count plus the page of channel-user records
     * requested by limit and offset.
     */
    data class OwnedUser(val __typename: String = "User", val channelUserCount: Int,
        val channelsUsers: List<ChannelsUser>) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
      ->  run {
            writer.writeString(RESPONSE_FIELDS[0],
            __typename)
            writer.writeInt(RESPONSE_FIELDS[1],
            channelUserCount)
            // Writes channelsUsers in order through each ChannelsUser's marshaller, which also
            // writes that entry's fragment fields.
            writer.writeList(RESPONSE_FIELDS[2], channelsUsers, { value, listItemWriter
            ->  value?.forEach { listItemWriter.writeObject(
                  it.marshaller())
            }
             })
          }
        }
      companion object {
        /**
         * The nested argument map for channelsUsers mirrors pagination: {limit: $limit, offset:
         * $offset}, taking both values from the query's variables.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
            null, false, null), ResponseField.forInt("channelUserCount",
            "channelUserCount", null, false, null), ResponseField.forList("channelsUsers",
            "channelsUsers", mapOf<String, Any?>("pagination" to mapOf<String, Any?>( "limit" to
            mapOf<String, Any?>( "kind" to "Variable", "variableName" to "limit" ), "offset" to
            mapOf<String, Any?>( "kind" to "Variable", "variableName" to "offset" )
            )), false, null))
        fun Mapper(): ResponseFieldMapper<OwnedUser> = ResponseFieldMapper { responseReader
        ->  OwnedUser.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): OwnedUser {
          return run {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!

            // channelUserCount is required, and a null value throws NullPointerException through
            // !!.
            val channelUserCount = reader.readInt(RESPONSE_FIELDS[1])!!

            // Same pattern as Viewer's list: every ChannelsUser must be non-null, or reading fails
            // with NullPointerException.
            val channelsUsers = reader.readList(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject {
                    listItemReader-> ChannelsUser.invoke(listItemReader)
            } }!!.map { it!! }

            OwnedUser(
                __typename = __typename,
                channelUserCount = channelUserCount,
                channelsUsers = channelsUsers
            )
        }
      }
    }
 }
    /**
     * Keeps the type name separate from the fields supplied by ChannelUserFragment, which
     * Fragments holds.
     */
    data class ChannelsUser(val __typename: String = "ChannelUser", val fragments: Fragments) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
      ->  run {
            writer.writeString(RESPONSE_FIELDS[0],
            __typename)
            // The fragment writes into the same writer, so its fields land beside __typename in
            // one object rather than in a nested one.
            fragments.marshaller().marshal(writer)
          }
        }
      /**
       * Wraps the single fragment spread on this selection.
       */
      data class Fragments(val channelUserFragment: ChannelUserFragment) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer
        ->  run {
              writer.writeFragment(channelUserFragment.marshaller())
            }
          }
        companion object {
          /**
           * forFragment is keyed on "__typename" with null conditions, so readFragment reads the
           * fragment from the current object without a type check in this descriptor.
           */
          private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
              "__typename", null))
          fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader
          ->  Fragments.invoke(responseReader)
          }

          operator fun invoke(reader: ResponseReader): Fragments {
            // A null result from the fragment reader throws NullPointerException through !!.
            val channelUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader-> ChannelUserFragment.invoke(
                  reader) }!!

            return Fragments(channelUserFragment = channelUserFragment)
          }
        }
      }
      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
            "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
            null, false, null))
        fun Mapper(): ResponseFieldMapper<ChannelsUser> = ResponseFieldMapper { responseReader
        ->  ChannelsUser.invoke(responseReader)
        }

        /**
         * Reads __typename and then the fragment from the same reader, following the order in
         * which marshaller writes them.
         */
        operator fun invoke(reader: ResponseReader): ChannelsUser {
          return run {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!

            // Fragments.invoke gets the current reader, not a child one, because fragment fields
            // share the ChannelUser object.
            val fragments = Fragments.invoke(reader)

            ChannelsUser(
                __typename = __typename,
                fragments = fragments
            )
        }
      }
    }
 }

    companion object {
      /**
       * name() returns this object, so every call yields "MyChannelQuery".
       */
      val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "MyChannelQuery"
    }
      /**
       * Returned by operationId() and used as this operation's id wherever the runtime needs one.
       */
      const val OPERATION_ID: String =
          "c4318d4407a2968eac765f8b0ba370b4fdf821e3855fa22b2205c8fd17d280ed"
      /**
       * Minified once when the companion loads; \$ keeps Kotlin from treating the variable names
       * as string templates, and the text carries every fragment that ChannelUserFragment uses,
       * directly or through nested fragments, so the document is complete on its own.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MyChannelQuery(\$userIds: [String!]!, \$limit: Int!, \$offset: Int!) {\n  viewer {\n    __typename\n    ownedUsers(ids: \$userIds) {\n      __typename\n      channelUserCount\n      channelsUsers(pagination: {limit: \$limit, offset: \$offset}) {\n        __typename\n        ...ChannelUserFragment\n      }\n    }\n  }\n}\nfragment ChannelUserFragment on ChannelUser {\n  __typename\n  id\n  channelId\n  createdAt\n  updatedAt\n  hasLeaved\n  isChannelAdmin\n  isTyping\n  notSeenMessageCount\n  channelDisplayName\n  latestActivityAt\n  latestMessageSeen {\n    __typename\n    ...MessageFragment\n  }\n  channel {\n    __typename\n    ...ChannelFragment\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}")
    }
        }
