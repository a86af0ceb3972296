/*
 * Runs one GraphQL query that fetches a channel and its messages for a given user, and turns the
 * JSON answer into nested Kotlin data classes. ChannelMessagesQuery holds the three variables; its
 * variables object writes them into the request, and composeRequestBody pairs them with
 * QUERY_DOCUMENT through Apollo's OperationRequestBodyComposer. On the way back, parse hands the
 * bytes to SimpleOperationResponseParser, which uses responseFieldMapper and so Data.invoke. Each
 * invoke reads its own RESPONSE_FIELDS and calls the invoke of the next nested type, down Data,
 * Viewer, OwnedUser, ChannelsUser, Channel and Message. The marshaller methods walk the same tree
 * in reverse to write a parsed result back out.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.chatapi.fragment.ChannelFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy cover only userId, channelId and messageId, so two queries built
 * from the same three values compare equal. Leaving messageId at its default Input.absent() keeps
 * it out of the variables entirely.
 */
@Suppress("unused")
data class ChannelMessagesQuery(
  val userId: String,
  val channelId: String,
  val messageId: Input<String> = Input.absent()
) : Query<ChannelMessagesQuery.Data, ChannelMessagesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The keys written here must match the $-variables declared in QUERY_DOCUMENT (userId,
      // channelId, messageId), since the server binds variables by name.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("userId", this@ChannelMessagesQuery.userId)
        // channelId is a plain String in Kotlin but goes out through the UUID custom scalar, so
        // the ScalarTypeAdapters passed to composeRequestBody decide how it is encoded.
        writer.writeCustom("channelId", CustomType.UUID, this@ChannelMessagesQuery.channelId)
        // The test is on defined, not on null: an absent Input writes no key at all, while a
        // defined Input whose value is null still writes messageId, with a null value.
        if (messageId.defined) {
          writer.writeCustom("messageId", CustomType.OBJECTID, messageId.value)
        }
      }
    }

    // messageId is only sent when it was explicitly given
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // valueMap mirrors marshaller key for key; the two must be changed together or the map and
      // the request body will disagree.
      this["userId"] = this@ChannelMessagesQuery.userId
      this["channelId"] = this@ChannelMessagesQuery.channelId
      if (this@ChannelMessagesQuery.messageId.defined) {
        this["messageId"] = this@ChannelMessagesQuery.messageId.value
      }
    }
  }

  /**
   * Returns the fixed OPERATION_ID literal from the companion; nothing here derives it from the
   * document text, so the two must be kept in step by hand.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's data type and its wrapped type are the same class, so the parsed Data is passed
   * through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands out the same object on every call, so its marshaller and valueMap always reflect the
   * constructor values of this instance.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The parser applies this mapper to the response's data object, which starts the chain of nested
   * invoke calls at Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { Data.invoke(it) }
  }

  /**
   * Every parse overload ends here: SimpleOperationResponseParser reads the JSON from source and
   * builds Data through responseFieldMapper, using scalarTypeAdapters to decode custom scalars.
   */
  @Suppress("NAME_SHADOWING")
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Suppress("NAME_SHADOWING")
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into a fresh okio Buffer so the ByteString overloads can reuse the
    // BufferedSource path.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * The overloads without an adapter argument use ScalarTypeAdapters.DEFAULT, so adapters
   * configured by the caller elsewhere do not apply on this path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Forwards its flags unchanged; the two overloads below fix autoPersist to false and
   * withQueryDocument to true, so their bodies carry the full minified document.
   */
  @Suppress("NAME_SHADOWING")
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
  }

  @Suppress("NAME_SHADOWING")
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  /**
   * Same as the overload above, with ScalarTypeAdapters.DEFAULT in place of caller-supplied
   * adapters.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Root of the result. viewer is non-null, so a response whose data has viewer missing or null
   * fails in Data.invoke rather than yielding a Data.
   */
  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      /**
       * readObject yields null when the field is null in the JSON; the !! turns that into a
       * NullPointerException during parsing.
       */
      fun invoke(reader: ResponseReader): Data {
        return Data(
            viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
              Viewer.invoke(reader)
            }!!
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for code that needs a mapper object rather than a
       * function; the Mapper functions of the nested types follow the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * The request names one user id in ids, yet ownedUsers is a List and invoke accepts any length,
   * including zero, so callers must check the size before indexing it.
   */
  data class Viewer(
    val __typename: String = "Viewer",

    val ownedUsers: List<OwnedUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each list item is written through that item's own marshaller, so the nested output keeps
        // the shape the reader consumed.
        writer.writeList(RESPONSE_FIELDS[1], ownedUsers) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * The ownedUsers argument refers to the $userId variable, so the reader matches the field as
       * sent with ids: a one-element list of $userId.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("ownedUsers", "ownedUsers", mapOf<String, Any>(
          "ids" to listOf(
              mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "userId"
              )
          )
      ), false, null)
      )

      /**
       * The !! on the list rejects a null list, and map { it!! } rejects any null element; either
       * throws NullPointerException, so a single null entry fails the whole parse.
       */
      fun invoke(reader: ResponseReader): Viewer {
        return Viewer(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            ownedUsers = reader.readList<OwnedUser>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<OwnedUser> { reader ->
                OwnedUser.invoke(reader)
              }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Viewer> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * One user's channel memberships; only the memberships the query filters for, by $channelId, are
   * requested.
   */
  data class OwnedUser(
    val __typename: String = "User",

    val channelsUsers: List<ChannelsUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], channelsUsers) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * These arguments mirror the query text: channelsUsers is requested with limit 1, offset 0
       * and channels_ids bound to the $channelId variable. Literal numbers are held as strings,
       * for example limit "1", and this list must change together with QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("channelsUsers", "channelsUsers", mapOf<String, Any>(
          "pagination" to mapOf<String, Any>(
              "limit" to "1",
              "offset" to "0"
          ),
          "channels_ids" to listOf(
              mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "channelId"
              )
          )
      ), false, null)
      )

      /**
       * Same reading rules as Viewer.invoke: a null list or a null element throws, and an empty
       * list passes through as empty.
       */
      fun invoke(reader: ResponseReader): OwnedUser {
        return OwnedUser(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            channelsUsers = reader.readList<ChannelsUser>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<ChannelsUser> { reader ->
                ChannelsUser.invoke(reader)
              }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<OwnedUser> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Links one owned user to one channel; channel is required, so invoke throws when the JSON gives
   * null for it.
   */
  data class ChannelsUser(
    val __typename: String = "ChannelUser",

    val channel: Channel
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], channel.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("channel", "channel", null, false, null)
      )

      fun invoke(reader: ResponseReader): ChannelsUser {
        return ChannelsUser(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            channel = reader.readObject<Channel>(RESPONSE_FIELDS[1]) { reader ->
              Channel.invoke(reader)
            }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<ChannelsUser> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Holds the requested page of messages plus the ChannelFragment fields. Those fields come from
   * the same JSON object as messages and are kept in fragments rather than as properties of this
   * class.
   */
  data class Channel(
    val __typename: String = "Channel",

    val messages: List<Message>,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], messages) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
        // Fragment fields are written onto the same writer rather than as a nested object, so they
        // sit beside __typename and messages in the output.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * messages asks for limit 50 with before bound to the $messageId variable, matching the
       * query text; when messageId is absent no value for that variable is sent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("messages", "messages", mapOf<String, Any>(
          "pagination" to mapOf<String, Any>(
              "limit" to "50",
              "before" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "messageId"
              )
          )
      ), false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * fragments is read from the same reader as the channel's own fields, so ChannelFragment
       * sees the channel's JSON object, not a nested one.
       */
      fun invoke(reader: ResponseReader): Channel {
        return Channel(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            messages = reader.readList<Message>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<Message> { reader ->
                Message.invoke(reader)
              }
            }!!.map { it!! },
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Channel> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    /**
     * Groups the fragment spreads on Channel; the query spreads only ChannelFragment there, so
     * this class has one property.
     */
    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(channelFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(          ResponseField.forFragment("__typename", "__typename", null))

        fun invoke(reader: ResponseReader): Fragments {
          // readFragment builds ChannelFragment from the channel's own object; the !! below makes
          // a null result fail the parse with a NullPointerException.
          val frag0 = reader.readFragment<ChannelFragment>(RESPONSE_FIELDS[0], {
            ChannelFragment.invoke(it)
          })

          return Fragments(
              channelFragment = frag0!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { invoke(it) }
        }
      }
    }
  }

  /**
   * One element of Channel.messages; all message content lives in the MessageFragment, and this
   * class adds only __typename.
   */
  data class Message(
    val __typename: String = "Message",

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then hands the same reader to Fragments so MessageFragment reads
       * its fields from the same message object.
       */
      fun invoke(reader: ResponseReader): Message {
        return Message(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Message> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    /**
     * Groups the fragment spreads on Message; the query spreads only MessageFragment there.
     */
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(messageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(          ResponseField.forFragment("__typename", "__typename", null))

        /**
         * Same pattern as Channel.Fragments: MessageFragment is read from the message's own object
         * and must come back non-null or the parse throws.
         */
        fun invoke(reader: ResponseReader): Fragments {
          val frag0 = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0], {
            MessageFragment.invoke(it)
          })

          return Fragments(
              messageFragment = frag0!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { invoke(it) }
        }
      }
    }
  }

  /**
   * Constants shared by every instance: the operation id, the request text and the operation name.
   */
  companion object {
    /**
     * Returned by operationId(); kept as a literal and not computed from QUERY_DOCUMENT, so
     * editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String =
	"462ab6d1dabf98e7ed2f6eda7a7f64232bbf0cb345dc78da782a335d7dc4b05c"

    /**
     * trimMargin strips each line up to its '|', ${'$'} inserts a literal dollar so ${'$'}userId
     * becomes $userId, and minify then collapses the whitespace. Every fragment spread, directly
     * or through another fragment (UserFragment is reached through MessageFragment,
     * ChannelFragment and VideoCallRoom), is defined in this text, because GraphQL rejects a
     * document that uses an undefined fragment and also one that defines an unused fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ChannelMessagesQuery(${'$'}userId: String!, ${'$'}channelId: UUID!, ${'$'}messageId: ObjectID) {
        |  viewer {
        |    __typename
        |    ownedUsers(ids: [${'$'}userId]) {
        |      __typename
        |      channelsUsers(pagination: {limit: 1, offset: 0}, channels_ids: [${'$'}channelId]) {
        |        __typename
        |        channel {
        |          __typename
        |          ...ChannelFragment
        |          messages(pagination: {limit: 50, before: ${'$'}messageId}) {
        |            __typename
        |            ...MessageFragment
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment ChannelFragment on Channel {
        |  __typename
        |  id
        |  name
        |  description
        |  channelUserCount
        |  createdAt
        |  updatedAt
        |  isClosed
        |  messageCount
        |  type
        |  imageFile {
        |    __typename
        |    ...FileFragment
        |  }
        |  lastMessage: messages(pagination: {limit: 1}) {
        |    __typename
        |    ...MessageFragment
        |  }
        |  users {
        |    __typename
        |    ...UserFragment
        |  }
        |  externalLinks {
        |    __typename
        |    id
        |    type
        |  }
        |  isPrivate
        |  imageUrl
        |}
        |fragment FileFragment on File {
        |  __typename
        |  id
        |  name
        |  contentType
        |  downloadUrl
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
        """.trimMargin())

    /**
     * Must stay equal to the operation name in QUERY_DOCUMENT, ChannelMessagesQuery, since name()
     * is what the request body composer reports for this operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChannelMessagesQuery"
    }
  }
}
