/*
 * Sends a GraphQL mutation, removeReactionOnMessage, through the Apollo client and turns the
 * server's reply into typed Kotlin objects. The three constructor arguments become the operation
 * variables. These are written into the request body along with the minified query document or the
 * operation id. On the way back, parse hands the bytes to Apollo's response parser, which calls
 * responseFieldMapper to build Data. Data reads the removeReactionOnMessage object, which reads
 * its own __typename and passes the rest of the message fields to MessageFragment through
 * Fragments. The marshallers walk the same tree in the opposite direction to write the objects
 * back out.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing come from the three constructor fields only, because the data class has no
 * other constructor state.
 */
data class RemoveReactionMutation(
  val asUserId: String,
  val messageId: String,
  val reaction: String
) : Mutation<RemoveReactionMutation.Data, RemoveReactionMutation.Data, Operation.Variables> {
  /**
   * The variables object reads the properties through this@RemoveReactionMutation, so it always
   * holds this instance's values. Transient keeps it out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. Its keys must match the $ variable names in QUERY_DOCUMENT,
    // or that variable stays unbound on the server.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        this["asUserId"] = this@RemoveReactionMutation.asUserId
        this["messageId"] = this@RemoveReactionMutation.messageId
        this["reaction"] = this@RemoveReactionMutation.reaction
      }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@RemoveReactionMutation.asUserId)
      // The query declares messageId as ObjectID!, so it is written with writeCustom and
      // CustomType.OBJECTID rather than as a plain string like the other two.
      writer.writeCustom("messageId", CustomType.OBJECTID, this@RemoveReactionMutation.messageId)
      writer.writeString("reaction", this@RemoveReactionMutation.reaction)
    }
  }

  /**
   * operationId returns this fixed id unchanged. The request composer can send it in place of the
   * full document.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The fixed flags mean autoPersist is off and withQueryDocument is on, so the body carries the
   * full QUERY_DOCUMENT and the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the overload above, but uses ScalarTypeAdapters.DEFAULT for the ObjectID variable.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The caller picks the flags here. For example, autoPersist true with withQueryDocument false
   * sends the operation id and the variables without the document text.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * Apollo's parser reads the JSON reply, maps its data object with responseFieldMapper and
   * gathers any errors into the Response. Malformed input surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Delegates to the two-argument overload with the default scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString is copied into a new okio Buffer, so the byte-based overloads reuse the stream
   * path above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * Builds the same mapper as Data.Mapper(). The parser uses it to turn the reader for the data
   * object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is used both as the operation's data type and as its wrapped type, so no conversion is
   * needed and the value passes through as is.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val removeReactionOnMessage: RemoveReactionOnMessage
  ) : Operation.Data {
    /**
     * Writes the single object under RESPONSE_FIELDS[0], so the field name matches the one the
     * reader used.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], removeReactionOnMessage.marshaller())
    }

    companion object {
      /**
       * Each argument entry of kind Variable tells Apollo to take the value from the operation
       * variables by that name. The field's identity therefore depends on asUserId, messageId and
       * reaction.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "removeReactionOnMessage",
          fieldName = "removeReactionOnMessage",
          arguments = mapOf(
            "asUserId" to mapOf(
              "kind" to "Variable", 
              "variableName" to "asUserId"
            ), 
            "messageId" to mapOf(
              "kind" to "Variable", 
              "variableName" to "messageId"
            ), 
            "reaction" to mapOf(
              "kind" to "Variable", 
              "variableName" to "reaction"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional. If the server returns null here, the !! throws a
        // NullPointerException and parsing of this response stops.
        val removeReactionOnMessage = reader.readObject<RemoveReactionOnMessage>(RESPONSE_FIELDS[0]) { reader ->
            RemoveReactionOnMessage(reader)
        }!!

        return Data(
          removeReactionOnMessage = removeReactionOnMessage
        )
      }
    }
  }

  data class RemoveReactionOnMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer, so they sit flat beside __typename instead
      // of in a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<RemoveReactionOnMessage> = ResponseFieldMapper { RemoveReactionOnMessage(it) }

      operator fun invoke(reader: ResponseReader): RemoveReactionOnMessage {
        // __typename is read first, and a missing value throws through the !!.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Fragments gets the same reader, so the MessageFragment fields are read from the same
        // JSON object as __typename.
        val fragments = Fragments(reader)

        return RemoveReactionOnMessage(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * With conditions null, the fragment has no type condition attached, so the reader reads
         * MessageFragment whatever __typename the reply holds.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result throws through the !!. Fragments therefore always holds a
          // non-null messageFragment.
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
              MessageFragment(reader)
          }!!

          return Fragments(messageFragment = messageFragment)
        }
      }
    }
  }

  companion object {
    /**
     * A fixed string, returned as is by operationId.
     */
    const val OPERATION_ID: String = "1f4a4067c0c7eb3b70fb3ebcfa5aafb5576d5fe52c8e59b972bbe32ec44d000c"

    /**
     * The document is minified once, when the class is initialised. It has to define every
     * fragment reachable from MessageFragment, such as UserFragment, FileFragment and
     * VideoCallRoom, because the server resolves spreads only within the same document. A field
     * added here also needs reading in the MessageFragment class, or it is fetched but never
     * mapped.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation RemoveReactionMutation(${'$'}asUserId: String!, ${'$'}messageId: ObjectID!, ${'$'}reaction: String!) {
      |  removeReactionOnMessage(asUserId: ${'$'}asUserId, messageId: ${'$'}messageId, reaction: ${'$'}reaction) {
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

    /**
     * The returned name matches the operation name declared at the start of QUERY_DOCUMENT. Apollo
     * uses it to identify the operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveReactionMutation"
    }
  }
}
