/*
 * Describes one GraphQL subscription that streams new chat messages. It carries a channel UUID and
 * a JWT token as variables, and it gives the client the query text and name so that each server
 * payload can be turned into a Data tree. Incoming bytes go through the parse overloads to
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data, NewMessage and Fragments
 * then read their fields in turn from one ResponseReader. Outgoing request bodies come from
 * composeRequestBody, and the marshallers reverse the read path. Variable names, argument maps and
 * query text must agree with each other.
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

/**
 * The two constructor values are the only data-class properties, so equality, hashCode and copy
 * depend on channelsId and jwtToken alone.
 */
data class NewMessageSubscription(
  val channelsId: String,
  val jwtToken: String
) : Subscription<NewMessageSubscription.Data, NewMessageSubscription.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object out of Java serialization of the operation; it reads the
   * enclosing channelsId and jwtToken each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $channelsId and $jwtToken names in QUERY_DOCUMENT and the variableName
    // entries in Data's RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mapOf(
        "channelsId" to channelsId,
        "jwtToken" to jwtToken
    )

    // Both variables are written as custom scalars, so the ScalarTypeAdapters handed to
    // composeRequestBody decide how the UUID and token strings are encoded; the no-argument
    // overload uses DEFAULT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("channelsId", CustomType.UUID, channelsId)
        writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The subscription's data and its wrapped result are the same Data type, so no conversion is
   * done.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The parser calls this mapper with a reader over the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke {
      Data(it)
    }
  }

  /**
   * All four parse overloads end here: a ByteString is first written into a new okio Buffer, and
   * the one-argument forms add ScalarTypeAdapters.DEFAULT. For example, parse(bytes) becomes
   * parse(bytes, DEFAULT), then parse(Buffer, DEFAULT), then this method.
   */
  @Throws(IOException::class)
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Same as the no-argument overload except that the caller supplies the scalar adapters; both
   * always send the full query text with automatic persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Only this overload lets callers turn on automatic persisted queries or leave the query text
   * out of the body.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    sendQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersist,
      withQueryDocument = sendQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * newMessage cannot be null: its field is declared with optional = false, and invoke asserts the
   * read result with !!, so a payload with a null newMessage throws NullPointerException during
   * parsing.
   */
  data class Data(
    val `newMessage`: NewMessage
  ) : Operation.Data {
    // Writes newMessage back under the same ResponseField it was read from and leaves its contents
    // to NewMessage.marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.`newMessage`.marshaller())
    }

    companion object {
      /**
       * The argument map must mirror the query text: channelsIds is a one-element list referencing
       * the channelsId variable, matching the one-element list of $channelsId in QUERY_DOCUMENT. Changing one without
       * the other breaks cache-key matching for this field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          responseName = "newMessage",
          fieldName = "newMessage",
          arguments = mapOf(
              "channelsIds" to listOf(
              mapOf(
              "kind" to "Variable",
              "variableName" to "channelsId"
          )
          ),
              "jwtToken" to mapOf(
              "kind" to "Variable",
              "variableName" to "jwtToken"
          )
      ),
          optional = false,
          conditions = null
      ))

      /**
       * readObject hands a nested reader positioned on the newMessage object to NewMessage.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<NewMessage>(RESPONSE_FIELDS[0]) {
            NewMessage(it)
          }!!
      )

      /**
       * Builds the same result as invoke, in the form of a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * The default typename "Message" matches the fragment's type condition; parsed instances take
   * the value from the payload instead.
   */
  data class NewMessage(
    val `__typename`: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * The typename is written first, and then the fragment's fields go into the same writer,
     * because fragment fields sit flat in the message object rather than in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NewMessage.`__typename`)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        /**
         * conditions is null, so this fragment field carries no type condition; the !! in invoke
         * turns a null fragment result into a NullPointerException.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
              MessageFragment(it)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ), ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ))

      /**
       * Reads __typename and then builds Fragments from the same reader, so both see the same
       * message object; a missing typename throws through !!.
       */
      operator fun invoke(reader: ResponseReader): NewMessage = NewMessage(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<NewMessage> = ResponseFieldMapper.invoke {
        NewMessage(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() as this operation's fixed identifier.
     */
    const val OPERATION_ID: String = "97ae133723d9020517971b03275392dde258ea30bbaabf9ced1ef3ba212eddd8"

    /**
     * Minified once when the companion object loads; the string holds every fragment that
     * MessageFragment uses, directly or nested, so the document is complete on its own.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription NewMessageSubscription(\$channelsId: UUID!, \$jwtToken: JWTToken!) {\n  newMessage(channelsIds: [\$channelsId], jwtToken: \$jwtToken) {\n    __typename\n    ...MessageFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}")

    /**
     * Returns the same name that the subscription declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NewMessageSubscription"
    }
  }
}
