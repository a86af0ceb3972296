/*
 * Defines a GraphQL query for the Apollo client that fetches public channels by id for a given
 * user, along with one page of that channel's messages. When the request body is composed, the
 * three constructor values become variables. When a response is parsed, the response mapper builds
 * the result in order: Data, then a list of PublicChannel, then Channel, then Fragments, which
 * holds the shared ChannelMessagesFragment. Each nested type keeps a RESPONSE_FIELDS array that
 * its reader and marshaller both index by position, so the two must stay in the same order. The
 * marshallers write the parsed tree back out in that same field order.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.ChannelMessagesFragment
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The three properties are the query's variables. Because this is a data class, two queries built
 * with equal arguments compare equal.
 */
data class PublicChannelMessagesQuery(
  val channelId: String,
  val asUserId: String,
  val pagination: CursorPaginationInput
) : Query<PublicChannelMessagesQuery.Data, PublicChannelMessagesQuery.Data, Operation.Variables> {


  /**
   * The anonymous object reads the outer properties each time it is called, so valueMap builds a
   * fresh map on every call.
   */
  @Transient
  private val variables: Operation.Variables = object: Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The map keys must match the variable names declared in QUERY_DOCUMENT, without the dollar
      // sign. Pagination is stored as the input object itself, not flattened.
      val result = mutableMapOf<String, Any?>()
      result["channelId"] = channelId
      result["asUserId"] = asUserId
      result["pagination"] = pagination
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // channelId goes through the UUID custom scalar, so the ScalarTypeAdapters passed to
          // composeRequestBody control how it is encoded. asUserId is a plain string, and
          // pagination delegates to its own marshaller.
          writer.writeCustom("channelId", CustomType.UUID, channelId)
          writer.writeString("asUserId", asUserId)
          writer.writeObject("pagination", pagination.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser uses this mapper to turn the top-level data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object: ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }
  }

  data class Data(
    val publicChannels: List<PublicChannel>
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      // Each channel is written with its own marshaller. The safe call on value skips the items
      // when the list itself is null.
      return ResponseFieldMarshaller { writer -> writer.writeList(RESPONSE_FIELDS[0], publicChannels) { value, listItemWriter -> value?.forEach { value_ -> listItemWriter.writeObject(value_.marshaller()) } } }
    }

    companion object {
      /**
       * The arguments mirror publicChannels(asUserId: $asUserId, ids: [$channelId]) in the
       * document. ids is a one-element list that wraps the channelId variable, so the query asks
       * for that single channel.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("publicChannels", "publicChannels", mapOf(
              "asUserId" to mapOf(
                "kind" to "Variable",
                "variableName" to "asUserId"
              ),
              "ids" to listOf(mapOf(
                "kind" to "Variable",
                "variableName" to "channelId"
              ))
        ), false, null)
      )

      /**
       * Mapper and invoke build the same result; Mapper only wraps invoke for callers that need a
       * ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, and the double-bang on the list and on each item
        // enforces this. A response with publicChannels: null, or a null entry, throws a
        // NullPointerException instead of producing a partial Data.
        val publicChannels = reader.readList<PublicChannel>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<PublicChannel> { itemReader -> PublicChannel(itemReader) }
        }!!.map { it!! }
        return Data(publicChannels)
      }
    }
  }

  data class PublicChannel(
    val __typename: String = "PublicChannelWrapper",
    val joined: Boolean,
    val channel: Channel
  ) {

    /**
     * The fields are written in the same order as the indexes 0, 1 and 2 used by invoke below.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PublicChannel.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this@PublicChannel.joined)
        writer.writeObject(RESPONSE_FIELDS[2], this@PublicChannel.channel.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("joined", "joined", null, false, null),
        ResponseField.forObject("channel", "channel", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PublicChannel> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): PublicChannel {
        // Every field is read by position and asserted non-null, so a response missing __typename,
        // joined or channel fails here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val joined = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val channel = reader.readObject<Channel>(RESPONSE_FIELDS[2]) { channelReader -> Channel(channelReader) }!!
        return PublicChannel(__typename, joined, channel)
      }
    }
  }

  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
        // The fragment writes into the same writer as __typename. Its fields therefore land flat
        // on the channel object rather than under a nested key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      // The second entry stands for the spread fragment fields read by Fragments.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper { invoke(it) }

      /**
       * Fragments reads from this same reader, because the fragment's fields sit on the channel
       * object itself.
       */
      operator fun invoke(reader: ResponseReader): Channel {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Channel(__typename, fragments)
      }
    }

    data class Fragments (
      val channelMessagesFragment: ChannelMessagesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // writeFragment hands the whole writer to ChannelMessagesFragment, which emits its own
        // fields.
        return ResponseFieldMarshaller { writer -> writer.writeFragment(channelMessagesFragment.marshaller())
        }
      }

      companion object {
        /**
         * forFragment is given no type conditions here.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The double-bang means a fragment that cannot be read throws, rather than leaving
          // Channel without its messages data.
          val channelMessagesFragment = reader.readFragment<ChannelMessagesFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            ChannelMessagesFragment(fragmentReader)
          }!!
          return Fragments(channelMessagesFragment)
        }
      }
    }
  }

  /**
   * The four parse overloads chain into one path. A ByteString is copied into a Buffer, the
   * BufferedSource form goes to SimpleOperationResponseParser, and calls without adapters use
   * ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return this.parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Writing the bytes into a new okio Buffer lets the byte-string entry point reuse the
    // source-based parser.
    return this.parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return this.parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    // The flags are autoPersistQueries false and withQueryDocument true, so this default body
    // always carries the full minified document text.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // The caller picks the flags. For example, autoPersistQueries true with withQueryDocument
    // false sends OPERATION_ID in place of the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  companion object {
    /**
     * This id identifies the document when persisted queries are used. It must be kept matched to
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String = "e1782a3601da488bd682c4376eaaff89536485d20c1ebc4baada4b7a4581bbf0"

    /**
     * trimMargin strips the leading bar margins first, and then minify collapses the whitespace.
     * The ${'$'} form puts a literal dollar sign into the raw string, where a bare one would start
     * a template. $pagination is used only by messages inside ChannelMessagesFragment.
     * channelUsers always requests limit 1000 and offset 0, whatever the variables are.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query PublicChannelMessagesQuery(${'$'}channelId:UUID!, ${'$'}asUserId: String!, ${'$'}pagination: CursorPaginationInput!) {
        |  publicChannels(asUserId:${'$'}asUserId, ids: [${'$'}channelId]) {
        |    __typename
        |    joined
        |    channel {
        |      __typename
        |      ...ChannelMessagesFragment
        |    }
        |  }
        |}
        |fragment ChannelMessagesFragment on Channel {
        |  __typename
        |  channelUsers(pagination: {limit: 1000, offset: 0}) {
        |    __typename
        |    id
        |    userId
        |    isChannelAdmin
        |    user {
        |      __typename
        |      ...UserFragment
        |    }
        |  }
        |  channelName: name
        |  externalLinks {
        |    __typename
        |    id
        |    type
        |  }
        |  type
        |  isPrivate
        |  messageCount
        |  messages(pagination: ${'$'}pagination) {
        |    __typename
        |    ...MessageFragment
        |  }
        |}
        |fragment MessageFragment on Message {
        |  __typename
        |  id
        |  channelId
        |  content
        |  deleted
        |  createdAt
        |  updatedAt
        |  type
        |  score
        |  ownVote
        |  reactions {
        |    __typename
        |    name
        |    count
        |    char
        |    channelUsers {
        |      __typename
        |      userId
        |    }
        |  }
        |  attachments {
        |    __typename
        |    ... on ExternalMessageAttachment {
        |      userId: id
        |      type
        |      displayName
        |    }
        |  }
        |  mentions {
        |    __typename
        |    user {
        |      __typename
        |      ...UserFragment
        |    }
        |    position {
        |      __typename
        |      start
        |      end
        |    }
        |  }
        |  files {
        |    __typename
        |    comment
        |    file {
        |      __typename
        |      ...FileFragment
        |    }
        |  }
        |  user {
        |    __typename
        |    ...UserFragment
        |  }
        |  links {
        |    __typename
        |    ...MessageLinkFragment
        |  }
        |  channelUser {
        |    __typename
        |    id
        |  }
        |  videoCallRoom {
        |    __typename
        |    ...VideoCallRoom
        |  }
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
        |fragment MessageLinkFragment on MessageLink {
        |  __typename
        |  author
        |  date
        |  description
        |  imageUrl
        |  lang
        |  logoUrl
        |  position {
        |    __typename
        |    end
        |    start
        |  }
        |  publisher
        |  title
        |  url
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
        |fragment FileFragment on File {
        |  __typename
        |  id
        |  name
        |  contentType
        |  downloadUrl
        |}
        """.trimMargin())

    /**
     * The returned name matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PublicChannelMessagesQuery"
    }
  }
}
