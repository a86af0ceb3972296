/*
 * Sends the GraphQL joinChannel mutation with a user id and a channel id, and maps the returned
 * ChannelUser object into typed Kotlin data for the Apollo Android runtime. The mutation instance
 * supplies its variables, the minified query document, an identifier and a name, and the runtime's
 * request composer turns these into a request body. Every parse overload ends in Apollo's simple
 * response parser, which calls responseFieldMapper to build Data. Data reads the joinChannel
 * object. JoinChannel reads its __typename and then hands the same reader to Fragments, which
 * builds ChannelUserFragment from the fields at that level.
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

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor values become the operation's variables. Because this is a data class, equals
 * and hashCode cover only these two values, so two instances with the same ids compare equal.
 */
data class JoinChannelMutation(
  val asUserId: String,
  val channelId: String
) : Mutation<JoinChannelMutation.Data, JoinChannelMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
  		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
  			override fun marshal(writer: InputFieldWriter) {
  				writer.writeString("asUserId", asUserId)
  				// channelId is written through the UUID custom scalar, so the ScalarTypeAdapters
  				// in use decide its encoding, while asUserId is written as a plain string. Both
  				// names must match the $asUserId and $channelId declarations in QUERY_DOCUMENT.
  				writer.writeCustom("channelId", CustomType.UUID, channelId)
  			}
  		}

  		// Builds a new mutable map on each call holding the raw strings, without the custom-scalar
  		// step the marshaller applies. For example, ids "u1" and "c1" give {asUserId=u1,
  		// channelId=c1}.
  		override fun valueMap(): Map<String, Any?> {
  			val result = mutableMapOf<String, Any?>()
  			result["asUserId"] = asUserId
  			result["channelId"] = channelId
  			return result
  		}
  	}

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body includes the full
   * query text and does not ask for automatic persisting. The no-argument overload below does the
   * same with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Each parse overload ends in the two-argument BufferedSource version. The overloads without an
   * adapters argument pass ScalarTypeAdapters.DEFAULT, so any other UUID adapter has to be passed
   * explicitly.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Writes the ByteString into a new okio Buffer so it can be read through the BufferedSource
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Data serves as both the operation's data type and its wrapped type, so the value passes
   * through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data?  = data

  override fun variables(): Operation.Variables  = variables

  /**
   * The response parser calls this. It defers to Data's companion invoke, which reads the response
   * field by field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data(reader)
    }

  /**
   * Top-level response holding the single non-null joinChannel object.
   */
  data class Data(
    val joinChannel: JoinChannel
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], joinChannel.marshaller())
      }

    companion object {
      /**
       * The joinChannel arguments refer to the operation variables by name instead of holding
       * values. The false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          "joinChannel", "joinChannel", mapOf<String, Any?>(
        "asUserId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "asUserId"
        ),
        "channelId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "channelId"
        )
      ), false, null))

      /**
       * The !! turns a missing or null joinChannel into a NullPointerException, so such a response
       * fails to parse instead of producing a Data with a null field.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val joinChannel = readObject<JoinChannel>(RESPONSE_FIELDS[0]) { reader ->
          JoinChannel(reader)
        }!!
        Data(
          joinChannel = joinChannel
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data(reader)
        }
    }
  }

  /**
   * The "ChannelUser" default applies only when callers construct JoinChannel directly. Parsing
   * always takes __typename from the response.
   */
  data class JoinChannel(
    val __typename: String = "ChannelUser",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same writer. The fragment's fields
     * therefore sit flat beside __typename inside joinChannel, mirroring the way they were read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    /**
     * Groups the fragment spreads on joinChannel. Here that is only ChannelUserFragment.
     */
    data class Fragments(
      val channelUserFragment: ChannelUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(channelUserFragment.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        /**
         * Uses the reader that is positioned on the joinChannel object, so the fragment reads that
         * object's own fields. The !! makes a null fragment result throw a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val channelUserFragment = readFragment<ChannelUserFragment>(RESPONSE_FIELDS[0]) {
              reader ->
            ChannelUserFragment(reader)
          }!!
          Fragments(
            channelUserFragment = channelUserFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is read first and must be non-null, or the !! throws. The fragment is then read
       * from the same reader at the same level rather than from a nested object.
       */
      operator fun invoke(reader: ResponseReader): JoinChannel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        JoinChannel(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<JoinChannel> = ResponseFieldMapper { reader ->
          JoinChannel(reader)
        }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() for every instance, whatever the variable values.
     */
    const val OPERATION_ID: String =
        "f30a3b8247ca3c5b45916417acdfda2ad66b683dce2e853bc16dd2eb3241c20f"

    /**
     * In the raw string, ${'$'} emits a literal dollar sign before each variable name, and
     * trimMargin strips everything up to each leading |. QueryDocumentMinifier then compacts the
     * text once, when the companion is initialised. The document defines every fragment that
     * ChannelUserFragment pulls in, directly or through nested spreads, because GraphQL requires
     * each spread fragment to be defined in the same document. lastMessage is an alias for
     * messages with the pagination limit set to 1.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |mutation JoinChannelMutation(${'$'}asUserId: String!, ${'$'}channelId: UUID!) {
      |  joinChannel(asUserId: ${'$'}asUserId, channelId: ${'$'}channelId) {
      |    __typename
      |    ...ChannelUserFragment
      |  }
      |}
      |fragment ChannelUserFragment on ChannelUser {
      |  __typename
      |  id
      |  channelId
      |  createdAt
      |  updatedAt
      |  hasLeaved
      |  isChannelAdmin
      |  isTyping
      |  notSeenMessageCount
      |  channelDisplayName
      |  latestActivityAt
      |  latestMessageSeen {
      |    __typename
      |    ...MessageFragment
      |  }
      |  channel {
      |    __typename
      |    ...ChannelFragment
      |  }
      |  user {
      |    __typename
      |    ...UserFragment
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
      """.trimMargin())

    /**
     * Returns "JoinChannelMutation", the same operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinChannelMutation"
    }
  }
}
