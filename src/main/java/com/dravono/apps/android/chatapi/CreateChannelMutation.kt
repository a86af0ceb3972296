/*
 * Builds the request for a GraphQL mutation that creates a private, non-distinct channel between
 * one acting user and one invited user, with optional external links, and decodes the server's
 * reply with the Apollo runtime. Constructor values feed the variables object, which supplies both
 * a plain map and a marshaller that writes them into the body composed with the minified document.
 * Replies are parsed by SimpleOperationResponseParser through responseFieldMapper into Data, which
 * reads createChannel, whose Fragments then reads a ChannelUserFragment. The marshallers walk the
 * same tree in reverse to write a Data back out, and all shared values are immutable companion
 * constants.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.apollographql.apollo.api.Input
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing of this data class come only from these three constructor values, so two
 * instances with the same ids and the same externalLinks input compare equal.
 */
data class CreateChannelMutation(
            val asUser_id: String,
    
            val inviteUsers_id: String,
    
    val externalLinks: Input<List<ExternalLinkInput>> = Input.absent()) : Mutation<CreateChannelMutation.Data, CreateChannelMutation.Data, Operation.Variables> {

  /**
   * Marked transient so Java serialization skips it; it holds no copied state and reads the
   * enclosing constructor values each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so the map always lists asUser_id, inviteUsers_id and
      // then externalLinks when present.
      val map = LinkedHashMap<String, Any?>()
      map.put("asUser_id", asUser_id)
      map.put("inviteUsers_id", inviteUsers_id)
      // An absent Input leaves the key out entirely, while a defined Input holding null puts an
      // explicit null, so the server can tell "not sent" from "sent as null".
      if (externalLinks.defined) {
         map.put("externalLinks", externalLinks.value)
      }
      return map
    }
  
    // Writes the same variables as valueMap into the request JSON, following the same
    // defined-or-absent rule for externalLinks.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("asUser_id", asUser_id)
        writer.writeString("inviteUsers_id", inviteUsers_id)
        if (externalLinks.defined) {
          val value = externalLinks.value
          // When the defined value is null, listWriter stays null and writeList is handed null;
          // otherwise each ExternalLinkInput is written as a nested object through its own
          // marshaller, in list order.
          val listWriter = value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { it ->
              listItemWriter.writeObject(it.marshaller())
            }
          }
          }
           writer.writeList("externalLinks", listWriter)
        }
    }
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Both short overloads pass autoPersistQueries false and withQueryDocument true, so the body
   * always carries the full document rather than relying on OPERATION_ID alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Data is already the outer type of this operation, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString overloads copy the bytes into a fresh okio Buffer and funnel into the
   * BufferedSource overload, so every parse path ends in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Called by the parser with a reader positioned at the data object; it delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }


  /**
   * The default typename is used only when an instance is built in code; parsing always takes the
   * value from the response.
   */
  data class CreateChannel(
            val __typename: String = "ChannelUser",
    
            val fragments: Fragments) {

    /**
     * Writes the typename first and then lets Fragments add the fragment's fields into the same
     * object, matching the flat shape in which the server returns a fragment spread.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }
  
    data class Fragments(
            val channelUserFragment: ChannelUserFragment) {

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(channelUserFragment.marshaller())
      }
  
      companion object {
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        /**
         * Reads the fragment from the same reader as the enclosing object, because the fragment's
         * fields sit directly in the createChannel object.
         */
        operator  fun invoke(reader: ResponseReader): Fragments {
          // The fragment field carries no type conditions, so it is read for every response; the
          // non-null assertion throws if the reader yields null.
          val channelUserFragment = reader.readFragment<ChannelUserFragment>(RESPONSE_FIELDS[0]) { reader0 ->
            ChannelUserFragment(reader0)
          }!!
          return Fragments(
            channelUserFragment = channelUserFragment
          )
        }
  
        /**
         * The single entry is the fragment marker keyed on __typename that readFragment and
         * writeFragment use.
         */
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
            
            
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
    companion object {
      
      fun Mapper(): ResponseFieldMapper<CreateChannel> = ResponseFieldMapper.invoke {
        CreateChannel(it)
      }

      /**
       * The typename is read with a non-null assertion, so a response missing __typename fails
       * with an exception rather than falling back to the default.
       */
      operator  fun invoke(reader: ResponseReader): CreateChannel {
        return CreateChannel(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          
          fragments = Fragments.invoke(reader)
        )
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        
        
        ResponseField.forString("__typename", "__typename", null, false, null),
        
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }
  /**
   * Root of the parsed reply; holds the single createChannel field of the mutation.
   */
  data class Data(
            val createChannel: CreateChannel) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], createChannel.marshaller())
    }
  
    companion object {
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      /**
       * A null createChannel in the response throws at the non-null assertion, so a successful
       * parse always yields a populated CreateChannel.
       */
      operator  fun invoke(reader: ResponseReader): Data {
        return Data(
          createChannel = reader.readObject<CreateChannel>(RESPONSE_FIELDS[0]) { reader0 ->
            CreateChannel(reader0)
          }!!
        )
      }

      /**
       * The argument map mirrors the document: entries of kind Variable name the operation
       * variable to substitute, inviteUsersIds wraps the single inviteUsers_id in a one-element
       * list, and isPrivate and distinct are fixed literals that the caller cannot change.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        
        
        ResponseField.forObject("createChannel", "createChannel", mapOf<String, kotlin.Any> ("asUserId" to
                mapOf<String, kotlin.Any> ("kind" to "Variable", "variableName" to "asUser_id")
, "inviteUsersIds" to
                listOf<kotlin.Any> (mapOf<String, kotlin.Any> ("kind" to "Variable", "variableName" to "inviteUsers_id")
)
, "channel" to
                mapOf<String, kotlin.Any> ("isPrivate" to "true", "externalLinks" to
                mapOf<String, kotlin.Any> ("kind" to "Variable", "variableName" to "externalLinks")
)
, "distinct" to "false"), false, null)
      )
    }
  }
  companion object {
    /**
     * Returned by operationId(); a composer asked to auto-persist queries can send this identifier
     * in place of or alongside the document.
     */
    const val OPERATION_ID: String =
        "799110d3e791bdccb6ad4261f2508c3afbfeab0ff57f9cfe0643c1667cea8187"

    /**
     * Minified once when the companion is initialized; it contains the mutation plus every
     * fragment it reaches transitively, since GraphQL requires each spread fragment to be defined
     * in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateChannelMutation(\$asUser_id: String!, \$inviteUsers_id: String!, \$externalLinks: [ExternalLinkInput!]) {\n  createChannel(asUserId: \$asUser_id, inviteUsersIds: [\$inviteUsers_id], channel: {isPrivate: true, externalLinks: \$externalLinks}, distinct: false) {\n    __typename\n    ...ChannelUserFragment\n  }\n}\nfragment ChannelUserFragment on ChannelUser {\n  __typename\n  id\n  channelId\n  createdAt\n  updatedAt\n  hasLeaved\n  isChannelAdmin\n  isTyping\n  notSeenMessageCount\n  channelDisplayName\n  latestActivityAt\n  latestMessageSeen {\n    __typename\n    ...MessageFragment\n  }\n  channel {\n    __typename\n    ...ChannelFragment\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}")

    /**
     * Returns the same name that the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "CreateChannelMutation"
      }
    }
  }
}
