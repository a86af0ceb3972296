/*
 * Builds and parses a GraphQL query that fetches the public channel entry for one channel id, as
 * seen by one user. The query object hands its variables, operation id and minified document to
 * Apollo's request composer. Responses go through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Data reads a list of PublicChannel; each one reads a Channel,
 * whose fields come from ChannelFragment, and an optional ChannelUser. Every nested type pairs a
 * reader-based invoke with a marshaller that writes the same fields in the same order, both
 * indexed through that type's private RESPONSE_FIELDS array.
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
import com.dravono.apps.android.chatapi.fragment.ChannelFragment
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come only from asUserId and channelId. The variables object is derived
 * from these two values, so two queries with equal ids send the same request.
 */
data class PublicChannelDetailsQuery(
        val asUserId: String,
        val channelId: String
) : Query<PublicChannelDetailsQuery.Data, PublicChannelDetailsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT ($asUserId, $channelId)
    // and referenced by Data's RESPONSE_FIELDS arguments. A renamed key would leave that variable
    // unbound in the request.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = asUserId
      this["channelId"] = channelId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("asUserId", asUserId)
      // channelId is written as the custom UUID scalar, matching the $channelId: UUID!
      // declaration. The ScalarTypeAdapters passed to composeRequestBody therefore decide how the
      // string is encoded.
      writer.writeCustom("channelId", CustomType.UUID, channelId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type of this query, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this with a reader positioned at the response root, and Data then reads
   * publicChannels from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters:
   ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload, so
   * both input forms share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().apply {
        write(byteString)
      }, scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, which is fine only if the default adapters can handle the
   * UUID and ID custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, the parameter order shown
   * in the three-argument overload below. The request therefore carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * channel and joined are required, while channelUser is declared nullable both here and in
   * RESPONSE_FIELDS. __typename defaults to the wrapper type name but is overwritten by whatever
   * the response supplies.
   */
  data class PublicChannel(
    val __typename: String = "PublicChannelWrapper",
    val channel: Channel,
    val channelUser: ChannelUser?,
    val joined: Boolean
  ) {
    // Writes fields in RESPONSE_FIELDS order. When channelUser is null, writeObject receives a
    // null marshaller instead of skipping the field.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], channel.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], channelUser?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[3], joined)
    }

    companion object {
      /**
       * The fourth argument is the optional flag, and only channelUser is marked true. Indices 0
       * to 3 are used by both invoke and marshaller, so reordering this array means changing both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField>
          = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("channel", "channel", null, false, null),
          ResponseField.forObject("channelUser", "channelUser", null, true, null),
          ResponseField.forBoolean("joined", "joined", null, false, null))

      fun Mapper(): ResponseFieldMapper<PublicChannel> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): PublicChannel = reader.run {
        // The !! on __typename, channel and joined throws a NullPointerException if the response
        // lacks them. channelUser is passed through as possibly null.
        PublicChannel(readString(RESPONSE_FIELDS[0])!!, readObject<Channel>(RESPONSE_FIELDS[1]) { reader ->
            Channel(reader) }!!,
            readObject<ChannelUser>(RESPONSE_FIELDS[2]) { reader -> ChannelUser(reader) },
            readBoolean(RESPONSE_FIELDS[3])!!)
      }
    }
  }

  /**
   * Holds only __typename itself. All other channel fields live in Fragments.channelFragment, so
   * callers reach them through fragments.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, which flattens them into
      // the channel object rather than nesting them.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(channelFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename so the reader can check the object's type
         * before mapping ChannelFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField>
            = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
            invoke(responseReader) }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! means a channel object for which readFragment yields null makes parsing fail
          // with a NullPointerException.
          Fragments(readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) { reader ->
              ChannelFragment(reader) }!!)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>
          = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        // Fragments is read from the same reader as __typename, because the fragment's fields sit
        // at the same level as the channel's own fields.
        Channel(readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
      }
    }
  }

  /**
   * Root result of the query. The list holds no null elements once invoke has succeeded.
   */
  data class Data(
    val publicChannels: List<PublicChannel>
  ) : Operation.Data {
    /**
     * Each PublicChannel is written through its own marshaller. A null list is tolerated by the
     * safe call and writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], publicChannels, { list, listItemWriter ->
        list?.forEach { it.marshaller().let(listItemWriter::writeObject) } })
    }

    companion object {
      /**
       * The arguments map mirrors publicChannels(asUserId: $asUserId, ids: [$channelId]). A single
       * channel id is wrapped in a one-element list, so the result is still a list that callers
       * must pick from.
       */
      private val RESPONSE_FIELDS: Array<ResponseField>
          = arrayOf(ResponseField.forList("publicChannels", "publicChannels",
          mapOf(Pair("asUserId", mapOf(Pair("kind", "Variable"), Pair("variableName", "asUserId"))), Pair("ids", listOf(mapOf(Pair("kind", "Variable"), Pair("variableName", "channelId"))))), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The first !! fails on a missing list, and the map with it!! fails on any null element.
        // Either case throws while parsing rather than yielding partial data.
        Data(readList<PublicChannel>(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject<PublicChannel> { reader -> PublicChannel(reader) } }!!.map { it!! })
      }
    }
  }

  /**
   * Only id and notSeenMessageCount are selected for the channel user, matching the channelUser
   * block of QUERY_DOCUMENT.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String,
    val notSeenMessageCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is required because writeCustom takes a CustomTypeField. It holds because index 1
      // is built with forCustomType and CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], notSeenMessageCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>
          = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forInt("notSeenMessageCount", "notSeenMessageCount", null, false, null))

      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper.invoke { responseReader ->
          invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        // id is read as the custom ID scalar and kept as a String. notSeenMessageCount is
        // required, and its !! fails if the value is absent.
        ChannelUser(readString(RESPONSE_FIELDS[0])!!,
            readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            readInt(RESPONSE_FIELDS[2])!!)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and handed to the request composer together with the document.
     */
    const val OPERATION_ID: String
        = "39fa350796a6cfdb8cddf9bb625eb396e722c390d4266856ba2e6595c2c9b5ea"

    /**
     * The ${'$'} escapes produce literal dollar signs for GraphQL variables. minify compacts the
     * text once, when the companion object is initialized. The selection set must stay in step
     * with the RESPONSE_FIELDS readers here and in ChannelFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PublicChannelDetailsQuery(${'$'}asUserId: String!, ${'$'}channelId: UUID!) {\n  publicChannels(asUserId: ${'$'}asUserId, ids: [${'$'}channelId]) {\n    __typename\n    channel {\n      __typename\n      ...ChannelFragment\n    }\n    channelUser {\n      __typename\n      id\n      notSeenMessageCount\n    }\n    joined\n  }\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}")

    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PublicChannelDetailsQuery"
    }
  }
}
