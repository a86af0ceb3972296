/*
 * Describes one GraphQL mutation that posts a message as a given user and turns the server's reply
 * into typed objects. The outer class supplies the operation id, the minified query text and the
 * two variables, and OperationRequestBodyComposer reads these to build the request body. Replies
 * come back through parse, which hands this operation to SimpleOperationResponseParser. The parser
 * then drives responseFieldMapper down through Data, PostMessage and Fragments, and each of these
 * reads its own fields by its RESPONSE_FIELDS entries. Every marshaller walks the same chain to
 * write the objects back out.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the two inputs of the mutation. Because it is a data class, equals, hashCode and copy
 * cover only asUserId and message, not the variables object below.
 */
public data class SendMessageMutation(
  public val asUserId: String,
  public val message: CreateMessageInput
) : Mutation<SendMessageMutation.Data, SendMessageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables under the names used in QUERY_DOCUMENT ($asUserId, $message). The
    // message is written through its own marshaller, so its nested input fields follow
    // CreateMessageInput's rules.
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      public override fun marshal(writer: InputFieldWriter) {
        writer.writeString("asUserId", asUserId)
        writer.writeObject("message", message.marshaller())
      }
    }

    // Gives the same two variables as a fresh map on each call. Here, though, message is the input
    // object itself rather than its marshalled fields.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["asUserId"] = asUserId
      result["message"] = message
      return result
    }
  }

  /**
   * Returns the fixed id from the companion, which is shared by every instance.
   */
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  public override fun variables(): Operation.Variables = variables

  /**
   * Each call makes a new mapper, and reading of a reply starts at Data.invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke<Data> { responseReader -> Data.invoke(responseReader) }

  /**
   * Data is already the public result type, so it passes through unchanged, null included.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Both short forms turn automatic persisted queries off and always include the query document.
   * Only the three-argument form lets callers change these two flags.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer
   * first, and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the reply: the single postMessage field, which the mutation declares as required.
   */
  public data class Data(
    public val postMessage: PostMessage
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], postMessage.marshaller()) }

    public companion object {
      /**
       * The arguments map names each argument as a Variable reference to asUserId and message
       * rather than a literal. In the last two arguments, false marks the field as not optional
       * and null means no type conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("postMessage",
          "postMessage", mapOf("asUserId" to mapOf("kind" to "Variable",
          "variableName" to "asUserId"), "message" to mapOf("kind" to "Variable", "variableName" to
          "message")), false, null))

      public operator fun invoke(reader: ResponseReader): Data {
        // A null postMessage fails here with a NullPointerException through !!, so a reply missing
        // this field never yields a Data.
        val postMessage = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          PostMessage.invoke(reader) }!!

        return Data(
          postMessage = postMessage
        )
      }

      /**
       * Same reading path as responseFieldMapper, offered for callers that hold only the Data
       * type.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
          Data.invoke(responseReader) }
    }
  }

  /**
   * The Message default for __typename applies only when the object is built by hand. invoke
   * always passes the value read from the reply.
   */
  public data class PostMessage(
    public val __typename: String = "Message",
    public val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * writer, matching the flat layout of the query.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString(
          "__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): PostMessage {
        // Only the first entry is read. __typename is required, so a missing value throws through
        // !!.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader rather than from a nested object, because
        // ...MessageFragment spreads its fields directly into postMessage.
        val fragments = Fragments.invoke(reader)

        return PostMessage(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<PostMessage> = ResponseFieldMapper.invoke<PostMessage> { responseReader ->
          PostMessage.invoke(responseReader) }
    }

    /**
     * Groups the fragment spread so that its fields stay inside MessageFragment's own type.
     */
    public data class Fragments(
      public val messageFragment: MessageFragment
    ) {
      /**
       * writeFragment adds the fragment's fields beside __typename in the same object.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(messageFragment.marshaller()) }

      public companion object {
        /**
         * A fragment entry with no type conditions, keyed on __typename. readFragment hands the
         * current object to MessageFragment.invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments {
          // If the reader returns null for the fragment, !! throws, so every PostMessage built by
          // invoke carries a MessageFragment.
          val messageFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment.invoke(reader) }!!

          return Fragments(
            messageFragment = messageFragment
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke<Fragments> { responseReader ->
            Fragments.invoke(responseReader) }
      }
    }
  }

  /**
   * Shared by all instances and returned unchanged by operationId, queryDocument and name.
   */
  public companion object {
    public const val OPERATION_ID: String =
        "271ef00bb4ff5220aaeb0459a0f29109b930148b094ae92b19d95d63c2ea072b"

    /**
     * Minified once, when the companion is initialized. The text defines the mutation plus every
     * fragment it uses, down to nested ones such as UserFragment, FileFragment and VideoCallRoom.
     * The variable names and the postMessage field here must match those written by the variables
     * marshaller and read through RESPONSE_FIELDS, or the request and the parsing go out of step.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SendMessageMutation(\$asUserId: String!, \$message: CreateMessageInput!) {\n"
        + "  postMessage(asUserId: \$asUserId, message: \$message) {\n"
        + "    __typename\n"
        + "    ...MessageFragment\n"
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
        + "}"
    )

    /**
     * Matches the operation name given at the top of the query text.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "SendMessageMutation"
    }
  }
}
