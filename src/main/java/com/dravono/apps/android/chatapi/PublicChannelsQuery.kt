/*
 * Builds and decodes the GraphQL request that lists public channels as seen by one user,
 * optionally narrowed by filters, on top of the Apollo runtime. The constructor arguments feed an
 * anonymous Variables object, and the composeRequestBody overloads serialize the query together
 * with those variables. Response bytes go through the parse overloads to
 * SimpleOperationResponseParser, which calls responseFieldMapper and so builds Data, then each
 * PublicChannel, then its Channel (whose fields come from ChannelFragment) and its optional
 * ChannelUser. Every nested class has a marshaller that writes fields back in the same order as
 * its RESPONSE_FIELDS array, and that array's indices are shared by reading and writing.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.ChannelFragment
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.PublicChannelFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * filters defaults to Input.absent(), which is different from an explicitly passed null: absent
 * leaves the variable out of the request entirely, while Input.optional(null) sends filters as
 * null.
 */
data class PublicChannelsQuery(
  val asUserId: String,
  val filters: Input<List<PublicChannelFilterInput>> = Input.absent()
) : Query<PublicChannelsQuery.Data, PublicChannelsQuery.Data,
    Operation.Variables> {
  /**
   * Derived entirely from asUserId and filters, so it is kept out of Java serialization; as a body
   * property it also plays no part in the data class equals, hashCode or copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["asUserId"] = asUserId
      // Checking defined rather than null is what separates an absent filter from one that is set
      // to null; the key is added only in the second case.
      if (filters.defined) {
        result["filters"] = filters.value}
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
            writer ->
        writer.writeString("asUserId", asUserId)
        if (filters.defined) {
          // A defined but null filters value makes let return null, so writeList gets null and the
          // variable goes out as null; otherwise each PublicChannelFilterInput writes itself
          // through its own marshaller.
          writer.writeList("filters", filters.value?.let {
            list -> InputFieldWriter.ListWriter {
                listItemWriter -> list.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) } } })
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Raw data and wrapped data use the same Data type, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
      -> Data(responseReader) }

  /**
   * Not sent as an automatically persisted query: the full query document is included and the
   * default scalar adapters are used.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Uses the default adapters, which are what turn custom scalars such as the ChannelUser id into
   * Kotlin values.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = SimpleOperationResponseParser.parse(source,
          this, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * One entry of the result; channelUser is the only nullable property, so a channel can be
   * returned without any membership record for the user.
   */
  data class PublicChannel(
    val __typename: String = "PublicChannelWrapper",
    val channel: Channel,
    val channelUser: ChannelUser?,
    val joined: Boolean
  ) {
    // The writer uses the same RESPONSE_FIELDS indices as invoke, so reordering that array changes
    // both reading and writing.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], channel.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], channelUser?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[3], joined)
    }

    companion object {
      /**
       * The fourth argument is the optional flag; only channelUser is true, which matches the
       * single nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("channel", "channel", null, false, null),
          ResponseField.forObject("channelUser", "channelUser", null, true, null),
          ResponseField.forBoolean("joined", "joined", null, false, null)
        )

      /**
       * Each !! turns a missing non-optional field into a NullPointerException while the response
       * is parsed, whereas a null channelUser is kept as null.
       */
      operator fun invoke(reader: ResponseReader): PublicChannel = reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // Channel is read from a nested reader positioned on the channel object.
          val channel_ = readObject<Channel>(RESPONSE_FIELDS[1]) { reader -> Channel(reader) }!!
          val channelUser_ = readObject<ChannelUser>(RESPONSE_FIELDS[2]) { reader -> ChannelUser(reader) }
          val joined_ = readBoolean(RESPONSE_FIELDS[3])!!
          PublicChannel(__typename_, channel_, channelUser_, joined_)
        }

      fun Mapper(): ResponseFieldMapper<PublicChannel> = ResponseFieldMapper { responseReader
          -> PublicChannel(responseReader) }
    }
  }

  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String,
    val notSeenMessageCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is an ID custom scalar, so the field has to be cast to CustomTypeField before the
      // scalar adapters can write it.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], notSeenMessageCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forInt("notSeenMessageCount", "notSeenMessageCount", null,
            false, null)
        )

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // The scalar adapters convert the ID value to a String; a null value throws through !!.
          val id_ = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val notSeenMessageCount_ = readInt(RESPONSE_FIELDS[2])!!
          ChannelUser(__typename_, id_, notSeenMessageCount_)
        }

      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { responseReader
          -> ChannelUser(responseReader) }
    }
  }

  /**
   * Root of the response, holding the publicChannels list that the query returns.
   */
  data class Data(
    val publicChannels: List<PublicChannel>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeList(RESPONSE_FIELDS[0], publicChannels) {
        value, listItemWriter ->
        value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
      }
    }

    companion object {
      /**
       * The arguments name the query variables instead of holding values, so a single static field
       * definition works for any asUserId and filters passed to the query.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("publicChannels",
          "publicChannels", mapOf<String, Any?>(
          "asUserId" to mapOf<String, Any?>(
              "kind" to "Variable", "variableName" to "asUserId"), "filters" to mapOf<String, Any?>(
              "kind" to "Variable", "variableName" to "filters")), false, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val publicChannels_ = readList<PublicChannel>(RESPONSE_FIELDS[0]) {
              // Each element is read as an object; map with !! changes List<PublicChannel?> into
              // List<PublicChannel> and throws on the first null element, and the outer !! throws
              // if the list itself is null.
              reader -> reader.readObject { reader -> PublicChannel(reader) } }!!.map { it!! }
          Data(publicChannels_)
        }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  /**
   * Holds only its own __typename; every other channel property is reached through
   * fragments.channelFragment.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into this same writer, on the channel object itself and not
      // under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val channelFragment: ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(channelFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry has no conditions, so readFragment always reads ChannelFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
            // ChannelFragment reads from the same reader as Channel, because the fragment's fields
            // sit at the same level as __typename in the channel JSON.
            val channelFragment_ = readFragment<ChannelFragment>(RESPONSE_FIELDS[0]) {
                reader -> ChannelFragment(reader) }!!
            Fragments(channelFragment_)
          }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader
            -> Fragments(responseReader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Channel = reader.run {
          val __typename_ = readString(RESPONSE_FIELDS[0])!!
          // No nested readObject here: Fragments takes the current reader because the fragment's
          // fields belong to this same object.
          val fragments_ = Fragments(reader)
          Channel(__typename_, fragments_)
        }

      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper { responseReader
          -> Channel(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "dc784d976a0e03eb05468cebc7017155be4df3f3a64573129eba2a351805ec2e"

    /**
     * The document carries every fragment definition that it uses, directly or through other
     * fragments, and minify collapses its whitespace before sending. lastMessage is an alias over
     * messages limited to one item, and the fragment's selections are parsed by ChannelFragment,
     * not by the classes shown here.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query PublicChannelsQuery(\$asUserId: String!, \$filters:[PublicChannelFilterInput!]) {\n  publicChannels(asUserId: \$asUserId, filters: \$filters) {\n    __typename\n    channel {\n      __typename\n      ...ChannelFragment\n    }\n    channelUser {\n      __typename\n      id\n      notSeenMessageCount\n    }\n    joined\n  }\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}")

    /**
     * Name of the operation as reported to the Apollo runtime; it matches the name given in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
    override fun name(): String = "PublicChannelsQuery"
      }
  }
}
