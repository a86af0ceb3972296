/*
 * Defines a GraphQL mutation that sends a user id, a message id and a vote state to the server's
 * voteOnMessage field and reads the updated message back. An instance holds the three arguments
 * and exposes them as variables for request composition, together with the minified query
 * document, operation name and operation id. Parsing goes through SimpleOperationResponseParser,
 * which uses responseFieldMapper: Data.invoke reads the aliased "message" object, Message.invoke
 * reads its __typename, and Fragments.invoke reads MessageFragment from that same reader.
 * Marshalling walks the same Data, Message and Fragments tree in reverse. Overloads that take no
 * ScalarTypeAdapters use ScalarTypeAdapters.DEFAULT.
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
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.VoteState
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashing and toString come only from asUserId, messageId and vote, because variables is
 * declared in the class body and not in the constructor.
 */
data class VoteOnMessageMutation(val asUserId: String, val messageId: String, val vote: VoteState) : Mutation<VoteOnMessageMutation.Data, VoteOnMessageMutation.Data, Operation.Variables>  {
    // Writes the mutation arguments into the request
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds the raw Kotlin values, including the VoteState enum itself. The marshaller
        // below converts them, so the two views of the variables differ in form.
        override fun valueMap(): Map<String, Any?> = mapOf("asUserId" to asUserId, "messageId" to messageId, "vote" to vote)
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            @Throws(IOException::class)
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("asUserId", asUserId)
                // messageId goes through writeCustom with CustomType.OBJECTID, so the scalar
                // adapter registered for that type decides how the string is encoded. This matches
                // the ObjectID! type declared for messageId in QUERY_DOCUMENT.
                writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
                // The enum's rawValue string is sent rather than the Kotlin constant name, so the
                // server sees the schema's spelling of the vote.
                writer.writeString("vote", vote.rawValue)
            }
        }
    }

    /**
     * autoPersistQueries is false and withQueryDocument is true, so the body carries the full
     * QUERY_DOCUMENT text instead of relying on a persisted id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser reads the JSON response from the source and builds Data through
     * responseFieldMapper, using the given adapters for custom scalars such as ObjectID.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Same mapping as Data.Mapper(); both delegate to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Same body as the adapter-taking overload above, with ScalarTypeAdapters.DEFAULT in place of
     * caller-supplied adapters.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The bytes are copied into a fresh okio Buffer so the BufferedSource overload can do the
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose between sending the document and using persisted queries. The other
     * two composeRequestBody overloads fix these flags to false and true.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    /**
     * Data and the wrapped result type are the same class, so the parsed data is returned
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        const val OPERATION_ID: String =
                "9a0e9d526fe6a195cfb1a6d886fa9a69fa690509dfe417b08f97a9d0345be75c"

        /**
         * trimMargin strips each line up to its leading margin character before minification, and
         * the escaped dollar signs produce literal GraphQL variable markers. Every fragment spread
         * used here, including nested ones such as UserFragment inside VideoCallRoom and mentions,
         * must have its definition in this text, or the server will reject the document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """mutation VoteOnMessageMutation(${'$'}asUserId: String!, ${'$'}messageId:ObjectID!, ${'$'}vote: VoteState!) {
                  |  message: voteOnMessage(asUserId:${'$'}asUserId, messageId:${'$'}messageId, vote: ${'$'}vote) {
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
                  |}""".trimMargin())

        /**
         * The returned name equals the operation name declared at the start of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "VoteOnMessageMutation"
        }
    }

    /**
     * Data is the root of the response and holds the single field that the mutation selects.
     */
    data class Data(val message: Message) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // The message is written under RESPONSE_FIELDS[0], whose response name is the alias
            // "message", not the schema field name voteOnMessage.
            it.writeObject(RESPONSE_FIELDS[0], message.marshaller())
        }

        companion object {
            /**
             * Each argument is a reference to an operation variable by name rather than a literal
             * value, so the field is tied to this instance's variables. The false flag marks the
             * field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("message",
                    "voteOnMessage",
                    mapOf("asUserId" to mapOf("kind" to "Variable", "variableName" to "asUserId"),
                            "messageId" to mapOf("kind" to "Variable", "variableName" to "messageId"),
                            "vote" to mapOf("kind" to "Variable", "variableName" to "vote")), false
                    , null))

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }

            /**
             * readObject returns null when the server sends no message. The !! then throws a
             * NullPointerException instead of building a Data with a missing field.
             */
            fun invoke(reader: ResponseReader): Data = Data(reader.readObject<Message>(Data.RESPONSE_FIELDS[0]) { reader ->
                Message.invoke(reader)
            }!!)
        }
    }

    /**
     * The default __typename applies only when a Message is built in code. The parsed path always
     * passes the value read from the response.
     */
    data class Message(val __typename: String = "Message", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer as __typename, so they appear as
            // siblings at the message level and not as a nested object.
            fragments.marshaller().marshal(it)
        }

        companion object {
            /**
             * Both entries describe the same __typename field, and only index 0 is read by invoke
             * and written by marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null)
                    , ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper {
                Message.invoke(it)
            }

            operator fun invoke(reader: ResponseReader): Message {
                // __typename is read before the fragments. A missing or null value makes the !!
                // throw.
                val __typename: String = reader.readString(Message.RESPONSE_FIELDS[0])!!
                // The fragment reads from the same reader and the same JSON object as __typename,
                // since the spread's fields sit directly on the message.
                val fragments = Fragments.invoke(reader)
                return Message(__typename, fragments)
            }
        }

        /**
         * Fragments holds the spread's data separately, so MessageFragment parsing and marshalling
         * can be shared with other operations that select it.
         */
        data class Fragments(val messageFragment: MessageFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment hands the writer to MessageFragment's own marshaller, which emits
                // its fields at the current level.
                it.writeFragment(messageFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                        "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments.invoke(it)
                }

                fun invoke(reader: ResponseReader): Fragments {
                    // The fragment field is declared with no type conditions, so readFragment has
                    // no __typename check to skip it. A null result still trips the !! below with
                    // a NullPointerException.
                    val messageFragment = reader.readFragment<MessageFragment>(Fragments.RESPONSE_FIELDS[0])
                    {
                        MessageFragment.invoke(it)
                    }!!
                    return Fragments(
                            messageFragment)
                }
            }
        }
    }
}
