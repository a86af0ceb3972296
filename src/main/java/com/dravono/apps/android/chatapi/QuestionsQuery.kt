/*
 * Defines a GraphQL query for the Apollo Android runtime that loads one public channel for a user,
 * with its question count and up to 150 question messages sorted by score, highest first,
 * optionally paged with a before cursor. The constructor values become request variables through
 * the variables object, and the composeRequestBody overloads combine them with QUERY_DOCUMENT and
 * OPERATION_ID. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper and builds Data, then PublicChannel, Channel, Message, Fragments and finally
 * MessageFragment. Each nested type keeps a RESPONSE_FIELDS array that both its invoke reader and
 * its marshaller index by position, so the array order, the index numbers and the document's
 * selection set must change together.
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
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * The three constructor values are the only properties the data class uses for equals and
 * hashCode, because variables is declared in the body. Leaving before at Input.absent() omits the
 * variable from the request.
 */
data class QuestionsQuery(
  val userId: String,
  val channelId: String,
  val before: Input<String?> = Input.absent()
) : Query<QuestionsQuery.Data, QuestionsQuery.Data, Operation.Variables> {

  /**
   * Built once per instance and captures the constructor values. Being transient, it is skipped by
   * JVM serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes variables in the form the document declares: userId as String!, channelId as UUID!
    // and before as ObjectID. The names must match the $-variables in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("userId", userId)
      // channelId is a plain Kotlin String, but it goes out through the UUID custom type, so the
      // scalar adapters passed to composeRequestBody decide how it is encoded.
      writer.writeCustom("channelId", CustomType.UUID,
          channelId)
      // "before" is only sent when the caller supplied it
      if (before.defined) {
        // The test is on defined, not on null. An Input that is defined with a null value still
        // writes before as an explicit null, while an absent Input leaves the key out entirely.
        writer.writeCustom("before", CustomType.OBJECTID, before.value)
      }
    }

    // Must hold the same keys as marshaller. Field arguments of kind Variable in RESPONSE_FIELDS
    // are looked up here by name. For example, QuestionsQuery("u1", "c1") gives {userId=u1,
    // channelId=c1} with no before key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["userId"] = userId
      result["channelId"] = channelId
      if (before.defined) {
        result["before"] = before.value
      }
      return result
    }
  }

  /**
   * A fixed constant that does not depend on the variables, so every instance reports the same id.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data and the wrapped type are the same class, so the parsed data is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for parsing: the response parser hands in a reader positioned on the root object,
   * and Data.invoke reads publicChannels from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The caller chooses whether to send the persisted-query id and whether to include the full
   * document text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Every other parse overload ends here. The parser reads the JSON from the source and maps it
   * through responseFieldMapper. IOException comes from reading the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can do the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so UUID and OBJECTID values are handled only by whatever
   * those defaults provide.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Fixed to autoPersistQueries=false and withQueryDocument=true, so the body always carries the
   * whole document rather than relying on the operation id alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Same as the overload above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the result tree. publicChannels is a non-null list with non-null items; an empty list
   * is valid and gives empty Data.
   */
  data class Data(
    val publicChannels: List<PublicChannel>) : Operation.Data {
    // Writes each PublicChannel through its own marshaller, so the written shape mirrors the one
    // Data.invoke reads. The list?. guard means a null list writes no items.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], publicChannels, { list, listItemWriter ->
        list?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      })
    }

    override fun toString(): String {
      return "Data(publicChannels=$publicChannels)"
    }

    override fun hashCode(): Int {
      // Equals the list's own hash, so two Data holding equal channel lists hash alike, which
      // keeps hashCode consistent with equals.
      var result = publicChannels.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Data && (this.publicChannels == other.publicChannels))
    }

    companion object {
      /**
       * The arguments map mirrors publicChannels(ids: [$channelId], asUserId: $userId) in the
       * document. The ids entry is a one-item list referring to the channelId variable, so one
       * call asks for one channel.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(
          "publicChannels",
          "publicChannels",
          mapOf<String, Any>(
          "ids" to listOf<Map<String, Any>>(mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "channelId")),
          "asUserId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "userId")),
          false,
          null
      ))

      /**
       * The outer !! throws if publicChannels is null, and map { it!! } throws on the first null
       * element, so a partial list never reaches the caller.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readList(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader -> reader.readObject { reader: ResponseReader ->
        PublicChannel(reader)
      } }!!.map { it!! })

      /**
       * Response fields mapper for the [Data] type.
       */
      fun Mapper(): ResponseFieldMapper<QuestionsQuery.Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  /**
   * A wrapper that provides the root `Channel` object as well as whether the requesting user
   * has joined it.
   */
  data class PublicChannel(
    val __typename: String = "PublicChannelWrapper",
    /**
     * Whether current user has joined this channel.
     */
    val joined: Boolean,
    val channel: Channel) {
    /**
     * Writes typename, joined and channel at indexes 0, 1 and 2, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], joined)
      writer.writeObject(RESPONSE_FIELDS[2], channel.marshaller())
    }

    override fun toString(): String {
      return "PublicChannel(__typename=$__typename, joined=$joined, channel=$channel)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // joined adds 1 or 0 after multiplying by 31. For example, two wrappers that differ only in
      // joined have hashes that differ by exactly 31 times the channel's part of the sum.
      result = result * 31 + (if (joined) 1 else 0)
      result = result * 31 + channel.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is PublicChannel
          && (this.__typename == other.__typename)
          && (this.joined == other.joined)
          && (this.channel == other.channel))
    }

    /**
     * Response fields mapper for the [PublicChannel] type.
     */
    companion object {
      /**
       * None of the three fields is optional, which matches the !! on each read in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forBoolean("joined", "joined",
          null, false, null),
          ResponseField.forObject("channel", "channel",
          null, false, null))

      /**
       * Reads in index order and throws on a missing typename, joined or channel, so a
       * PublicChannel always holds a channel.
       */
      operator fun invoke(reader: ResponseReader): PublicChannel = PublicChannel(reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readBoolean(RESPONSE_FIELDS[1])!!, reader.readObject(RESPONSE_FIELDS[2]) { reader: ResponseReader ->
        Channel(reader)
      }!!)

      /**
       * Response fields mapper for the [QuestionsQuery.PublicChannel] type.
       */
      fun Mapper(): ResponseFieldMapper<QuestionsQuery.PublicChannel> =
          ResponseFieldMapper { reader ->
        PublicChannel(reader)
      }
    }
  }

  /**
   * id is carried as a String even though the server type is UUID, and channelName is the only
   * nullable field. messages holds at most one page of questions.
   */
  data class Channel(
    val __typename: String = "Channel",
    /**
     * The id of the channel
     */
    val id: String,
    /**
     * The name of the channel
     */
    val channelName: String?,
    /**
     * The total amount of questions in this channel.
     */
    val messageCount: Int,
    /**
     * Returns a list of messages.
     */
    val messages: List<Message>) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; index 1 must stay the
      // forCustomType entry, or the cast fails at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
          id)
      writer.writeString(RESPONSE_FIELDS[2], channelName)
      writer.writeInt(RESPONSE_FIELDS[3], messageCount)
      writer.writeList(RESPONSE_FIELDS[4],
          messages, { list, listItemWriter ->
        list?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      })
    }

    override fun toString(): String {
      return "Channel(__typename=$__typename, id=$id, channelName=$channelName, messageCount=$messageCount, messages=$messages)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + (channelName?.hashCode() ?: 0)
      result = result * 31 + messageCount.hashCode()
      result = result * 31 + messages.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Channel
          && (this.__typename == other.__typename)
          && (this.id == other.id)
          && (this.channelName == other.channelName)
          && (this.messageCount == other.messageCount)
          && (this.messages == other.messages))
    }

    /**
     * Response fields mapper for the [Channel] type.
     */
    companion object {
      /**
       * channelName is read from the server field name, the alias used in the document, and is the
       * only entry marked optional. The messages arguments copy the document's pagination, filter
       * and sort, and before is a Variable reference resolved from valueMap, so each before value
       * is a separate argument set.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null,
          false, CustomType.UUID, null),
          ResponseField.forString("channelName",
          "name", null, true, null),
          ResponseField.forInt("messageCount",
          "messageCount", mapOf<String, Any>(
          "types" to listOf<String>("QUESTION")), false, null),
          ResponseField.forList("messages",
          "messages", mapOf<String, Any>(
          "pagination" to mapOf<String, Any>(
          "limit" to "150",
          "before" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "before")),
          "filters" to listOf<Map<String, Any>>(mapOf<String, Any>(
          "types" to listOf<String>("QUESTION"))),
          "sort" to listOf<Map<String, Any>>(mapOf<String, Any>(
          "field" to "SCORE",
          "order" to "DESC"))), false, null))

      /**
       * Every field except channelName goes through !!. The messages list is checked like
       * publicChannels: a null list or a null item throws, and an empty list is allowed.
       */
      operator fun invoke(reader: ResponseReader): Channel = Channel(reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])!!, reader.readList(RESPONSE_FIELDS[4]) { reader:
          ResponseReader.ListItemReader ->
        reader.readObject { reader: ResponseReader ->
          Message(reader)
        }
      }!!.map { it!! })

      /**
       * Response fields mapper for the [QuestionsQuery.Channel] type.
       */
      fun Mapper(): ResponseFieldMapper<QuestionsQuery.Channel> = ResponseFieldMapper { reader ->
        Channel(reader)
      }
    }
  }

  /**
   * Holds only the typename and a Fragments wrapper, because every message field comes from the
   * MessageFragment spread in the document.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit in the message object itself
      // rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String {
      return "Message(__typename=$__typename, fragments=$fragments)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Message
          && (this.__typename == other.__typename)
          && (this.fragments == other.fragments))
    }

    /**
     * One property per fragment spread on Message in the document; here that is only
     * MessageFragment.
     */
    data class Fragments(
      val messageFragment: MessageFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      override fun toString(): String {
        return "Fragments(messageFragment=$messageFragment)"
      }

      override fun hashCode(): Int {
        var result = messageFragment.hashCode()
        return result
      }

      override fun equals(other: Any?): Boolean {
        return (this === other) || (other is Fragments && (this.messageFragment == other.messageFragment))
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads from the same reader as the Message, using the typename field to pick the
          // fragment. The !! throws if no fragment is produced, so a Message always has one.
          val messageFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
            MessageFragment(reader)
          }!!

          return Fragments(messageFragment = messageFragment)
        }

        /**
         * Response fields mapper for the [QuestionsQuery.Message.Fragments] type.
         */
        fun Mapper(): ResponseFieldMapper<QuestionsQuery.Message.Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    /**
     * Response fields mapper for the [Message] type.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forString("__typename",
          "__typename", null, false, null))

      /**
       * Reads the typename at index 0, then passes the same reader to Fragments.invoke, so both
       * the typename and the fragment fields come from one message object.
       */
      operator fun invoke(reader: ResponseReader): Message = Message(reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader))

      /**
       * Response fields mapper for the [QuestionsQuery.Message] type.
       */
      fun Mapper(): ResponseFieldMapper<QuestionsQuery.Message> = ResponseFieldMapper { reader ->
        Message(reader)
      }
    }
  }

  /**
   * QUERY_DOCUMENT is minified once per class load. It is sent whenever withQueryDocument is true,
   * and its selection set and variable names must match the RESPONSE_FIELDS arrays and the
   * variables object above.
   */
  companion object {
    /**
     * The raw GraphQL document representation as a [String]
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query QuestionsQuery(\$userId: String!, \$channelId: UUID!, \$before: ObjectID) {\n"
        + "  publicChannels(ids: [\$channelId], asUserId: \$userId) {\n"
        + "    __typename\n"
        + "    joined\n"
        + "    channel {\n"
        + "      __typename\n"
        + "      id\n"
        + "      channelName: name\n"
        + "      messageCount(types: [QUESTION])\n"
        + "      messages(pagination: {limit: 150, before: \$before}, filters: [{ types: [QUESTION] }], sort: [{ field: SCORE, order: DESC }]) {\n"
        + "        __typename\n"
        + "        ...MessageFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MessageFragment on Message {\n"
        + "  __typename\n"
        + "  id\n"
        + "  channelId\n"
        + "  content\n"
        + "  deleted\n"
        + "  createdAt\n"
        + "  updatedAt\n"
        + "  type\n"
        + "  score\n"
        + "  ownVote\n"
        + "  reactions {\n"
        + "    __typename\n"
        + "    name\n"
        + "    count\n"
        + "    char\n"
        + "    channelUsers {\n"
        + "      __typename\n"
        + "      userId\n"
        + "    }\n"
        + "  }\n"
        + "  attachments {\n"
        + "    __typename\n"
        + "    ... on ExternalMessageAttachment {\n"
        + "      userId: id\n"
        + "      type\n"
        + "      displayName\n"
        + "    }\n"
        + "  }\n"
        + "  mentions {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "    position {\n"
        + "      __typename\n"
        + "      start\n"
        + "      end\n"
        + "    }\n"
        + "  }\n"
        + "  files {\n"
        + "    __typename\n"
        + "    comment\n"
        + "    file {\n"
        + "      __typename\n"
        + "      ...FileFragment\n"
        + "    }\n"
        + "  }\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...UserFragment\n"
        + "  }\n"
        + "  links {\n"
        + "    __typename\n"
        + "    ...MessageLinkFragment\n"
        + "  }\n"
        + "  channelUser {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "  videoCallRoom {\n"
        + "    __typename\n"
        + "    ...VideoCallRoom\n"
        + "  }\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  id\n"
        + "  externalRessource {\n"
        + "    __typename\n"
        + "    ...ExternalRessourceInterfaceFragment\n"
        + "    ...ExternalUser\n"
        + "    ...ExternalBotFragment\n"
        + "    ...ExternalEventFragment\n"
        + "    ...ExternalExhibitorFragment\n"
        + "  }\n"
        + "  unreadMessageCount\n"
        + "}\n"
        + "fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalUser on ExternalUser {\n"
        + "  __typename\n"
        + "  id\n"
        + "  firstName\n"
        + "  lastName\n"
        + "  jobTitle\n"
        + "  organization\n"
        + "  pictureUrl\n"
        + "  displayName\n"
        + "}\n"
        + "fragment ExternalBotFragment on Bot {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalEventFragment on Event {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalExhibitorFragment on Exhibitor {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment MessageLinkFragment on MessageLink {\n"
        + "  __typename\n"
        + "  author\n"
        + "  date\n"
        + "  description\n"
        + "  imageUrl\n"
        + "  lang\n"
        + "  logoUrl\n"
        + "  position {\n"
        + "    __typename\n"
        + "    end\n"
        + "    start\n"
        + "  }\n"
        + "  publisher\n"
        + "  title\n"
        + "  url\n"
        + "}\n"
        + "fragment VideoCallRoom on VideoCallRoom {\n"
        + "  __typename\n"
        + "  id\n"
        + "  url\n"
        + "  participants {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "  joinVideoCall {\n"
        + "    __typename\n"
        + "    ... on VideoCallJoinDataVonage {\n"
        + "      sessionId\n"
        + "      token\n"
        + "      apiKey\n"
        + "    }\n"
        + "    ... on VideoCallJoinDataWhereBy {\n"
        + "      url\n"
        + "    }\n"
        + "  }\n"
        + "  hasEnded\n"
        + "  createdAt\n"
        + "  createdBy {\n"
        + "    __typename\n"
        + "    userId\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "  isParticipant\n"
        + "}\n"
        + "fragment FileFragment on File {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  contentType\n"
        + "  downloadUrl\n"
        + "}")

    const val OPERATION_ID: String = "669bff08123851e41a6c05cfd5aa34a59526cdf8f2d857c624bdd13e5e2ea115"

    /**
     * Operation name that represents this Operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name in QUERY_DOCUMENT's query header and is returned by name().
      override fun name(): String = "QuestionsQuery"
    }
  }


}
