/*
 * Describes one GraphQL subscription for deleted messages in a single channel, and turns the
 * server's JSON replies into typed objects. A caller builds the class with a channel ID and a JWT
 * token. The variables object exposes both values as a plain map and as custom-scalar writes, and
 * the request body composer combines them with the minified query document. Every parse overload
 * ends in SimpleOperationResponseParser, which reads through responseFieldMapper: Data reads
 * messageDeleted, MessageDeleted reads __typename, and Fragments then reads the MessageFragment
 * fields from that same object. Each marshaller writes the same shape back in the same order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MessageDeletedSubscription(
  val channelId: String,
  val jwtToken: String
) : Subscription<MessageDeletedSubscription.Data, MessageDeletedSubscription.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns the raw Kotlin strings, untouched by any scalar adapter. The keys must match the
    // $channelId and $jwtToken names in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["channelId"] = channelId
      result["jwtToken"] = jwtToken
      return result
    }

    // Writes both values as custom scalars, so the adapters in the given ScalarTypeAdapters decide
    // how UUID and JWTTOKEN are encoded in the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeCustom("channelId", CustomType.UUID, channelId)
      it.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped type are the same class here, so the data passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Used by the response parser, so every reply object is read through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The one- and zero-argument overloads fix autoPersistQueries to false and withQueryDocument to
   * true, so the full query document goes with every request. Only the three-argument form lets a
   * caller change that.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Every parse overload funnels here. The ByteString forms wrap their bytes in an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT, so custom scalars in replies
   * are then decoded by the defaults.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a new Buffer so the overload above can read them as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  companion object {
    // Returned unchanged by operationId().
    const val OPERATION_ID: String =
        "97e112c1804f2ac905553d309aa4167b2047e8b73e0b61e02e7d9ef98cde35aa"

    // ${'$'} puts a literal dollar sign into the raw string, because a bare $channelId would be
    // read as a Kotlin template. trimMargin drops everything up to each leading '|', and the
    // result is minified once, when the companion is initialized. Every fragment that is spread is
    // also defined here, so the server receives the whole MessageFragment tree, including the
    // nested UserFragment and VideoCallRoom parts.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription MessageDeletedSubscription(${'$'}channelId: UUID!, ${'$'}jwtToken: JWTToken!) {
      |  messageDeleted(channelsIds: [${'$'}channelId], jwtToken: ${'$'}jwtToken) {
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
      """.trimMargin()
    )

    // Gives the operation name as plain text, equal to the name after the subscription keyword in
    // QUERY_DOCUMENT.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MessageDeletedSubscription"
    }
  }

  data class Data(
    val messageDeleted: MessageDeleted
  ) : Operation.Data {
    /**
     * Writes messageDeleted under its response field, with the child's own marshaller supplying
     * the object's contents.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], messageDeleted.marshaller())
    }

    companion object {
      /**
       * Arguments refer to variables by name. channelsIds is a one-element list holding
       * $channelId, which matches the document's one-element list of $channelId.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("messageDeleted", "messageDeleted",
        mapOf("channelsIds" to listOf(mapOf("kind" to "Variable", "variableName" to "channelId")),
        "jwtToken" to mapOf("kind" to "Variable", "variableName" to "jwtToken")), false, null)
      )

      /**
       * The !! turns a missing or null messageDeleted into a NullPointerException, in line with
       * the field being declared non-optional (false) in RESPONSE_FIELDS.
       */
      operator fun invoke(reader: ResponseReader): MessageDeletedSubscription.Data {
        // Reads the nested "messageDeleted" object
        return MessageDeletedSubscription.Data(reader.readObject(RESPONSE_FIELDS[0]) {
          MessageDeleted(it)
        }!!)
      }

      /**
       * Reads exactly as invoke does, packaged as a ResponseFieldMapper for callers that need one.
       */
      fun Mapper(): ResponseFieldMapper<MessageDeletedSubscription.Data> = ResponseFieldMapper {
          MessageDeletedSubscription.Data(it)
      }
    }
  }

  /**
   * One deleted message: its GraphQL type name plus the fields shared through MessageFragment. The
   * "Message" default applies only when an instance is built by hand, because invoke always passes
   * the __typename read from the reply.
   */
  data class MessageDeleted(
    val __typename: String = "Message",
    val fragments: MessageDeletedSubscription.MessageDeleted.Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment marshaller write into the same writer. The
     * fragment's fields therefore sit beside __typename in one object rather than under a nested
     * key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MessageDeletedSubscription.MessageDeleted {
        // Reads the "__typename" string
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because the fragment fields live at the same
        // level as __typename, not under a separate key. The !! above makes a null __typename
        // throw before this step is reached.
        val fragments = MessageDeletedSubscription.MessageDeleted.Fragments(reader)
        return MessageDeletedSubscription.MessageDeleted(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<MessageDeletedSubscription.MessageDeleted> =
          ResponseFieldMapper { MessageDeletedSubscription.MessageDeleted(it) }
    }

    /**
     * Holds the fragment spreads of MessageDeleted. The document spreads only MessageFragment
     * here, so there is one member.
     */
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      /**
       * Delegates entirely to MessageFragment's marshaller through writeFragment, so the fragment
       * decides which fields are written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): MessageDeletedSubscription.MessageDeleted.Fragments {
          // Reads the MessageFragment spread of this object
          val messageFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
            // MessageFragment builds itself from the same reader, and the !! after the block
            // throws if readFragment yields null.
            MessageFragment(it)
          }!!
          return MessageDeletedSubscription.MessageDeleted.Fragments(messageFragment)
        }

        /**
         * Reads exactly as invoke does, wrapped as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<MessageDeletedSubscription.MessageDeleted.Fragments> =
            ResponseFieldMapper {
            MessageDeletedSubscription.MessageDeleted.Fragments(it)
        }
      }
    }
  }
}
