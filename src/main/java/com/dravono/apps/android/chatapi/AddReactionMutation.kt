/*
 * Sends a GraphQL mutation through the Apollo runtime that adds a reaction to a message for a
 * given user, then reads the updated message back. The three constructor values reach the request
 * in two ways: as a plain map, and through an InputFieldMarshaller that writes messageId as the
 * OBJECTID custom scalar. OperationRequestBodyComposer turns the operation into a request body.
 * Every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data. Data reads the addReactionOnMessage object, which reads its __typename and then the
 * MessageFragment spread through Fragments, and each marshaller writes the same fields back out in
 * the same shape.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource

/**
 * Equality and hashCode of this data class come only from the three constructor properties, so the
 * variables object in the body does not affect comparisons between two mutations.
 */
data class AddReactionMutation(val asUserId: String, val messageId: String, val reaction: String) :
    Mutation<AddReactionMutation.Data, AddReactionMutation.Data, Operation.Variables> {
    // Variables sent along with the mutation
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new mutable map on every call. Its keys must match the $-variable names in
        // QUERY_DOCUMENT and the "variableName" entries in Data.RESPONSE_FIELDS, or the server
        // would see unbound variables.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["asUserId"] = asUserId
            result["messageId"] = messageId
            result["reaction"] = reaction
            return result
        }

        // Writes the same three values as valueMap, but through typed writer calls, so each value
        // is serialized according to its declared GraphQL type.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("asUserId", asUserId)
                // messageId is declared ObjectID! in the document. writeCustom with
                // CustomType.OBJECTID passes the Kotlin String through the scalar adapter
                // registered for that type instead of writing it as a plain string.
                writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
                writer.writeString("reaction", reaction)
            }
        }
    }

    /**
     * Returns the same constant for every instance, whatever the variable values are.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Uses autoPersistQueries = false and withQueryDocument = true, so the full minified
     * QUERY_DOCUMENT is included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Same flags as the overload above, but it uses ScalarTypeAdapters.DEFAULT instead of adapters
     * supplied by the caller.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends here. The parser reads the JSON envelope and calls
     * responseFieldMapper to turn the "data" object into Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Buffer().write copies the bytes into an okio Buffer, which is itself a BufferedSource, so
     * the call can be handed to the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = variables

    /**
     * Builds the result the same way Data.Mapper() does, by calling Data.invoke on the reader for
     * the top-level data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

    /**
     * Returns the value unchanged, because this operation declares Data as both its data type and
     * its wrapped result type.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Data from the response after executing this GraphQL operation
     */
    data class Data(
        val addReactionOnMessage: AddReactionOnMessage
    ) : Operation.Data {
        /**
         * Writes the nested object under the same ResponseField used for reading, so the written
         * and parsed JSON shapes match.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], addReactionOnMessage.marshaller())
        }

        companion object {
            /**
             * Each argument entry with kind "Variable" tells the runtime to take its value from
             * the variable with that name. The false flag marks the field as not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("addReactionOnMessage",
                            "addReactionOnMessage", mapOf(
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
                    ), false, null)
                    )

            /**
             * reader.run makes the outer reader the receiver for readObject. The lambda's own
             * reader parameter is the nested reader positioned inside the addReactionOnMessage
             * object.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! throws a NullPointerException if the server returns null or omits the
                // field, which fits its non-optional declaration.
                val addReactionOnMessage = readObject<AddReactionOnMessage>(RESPONSE_FIELDS[0]) { reader -> AddReactionOnMessage.invoke(reader) }!!
                Data(addReactionOnMessage = addReactionOnMessage)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    /**
     * The "Message" default for __typename applies only when this class is built by hand. Parsing
     * always takes the value from the response.
     */
    data class AddReactionOnMessage(
        val __typename: String = "Message",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first. It then lets the fragment marshaller write into the same
         * writer, so the fragment fields land flat in this object rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                    )

            /**
             * Only RESPONSE_FIELDS[0] is read here, for __typename. The !! throws if the response
             * lacks it.
             */
            operator fun invoke(reader: ResponseReader): AddReactionOnMessage = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Fragments is read from this same reader rather than from a nested one, because a
                // fragment spread adds its fields to the enclosing JSON object.
                val fragments = Fragments.invoke(reader)
                AddReactionOnMessage(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<AddReactionOnMessage> = ResponseFieldMapper { responseReader ->
                AddReactionOnMessage.invoke(responseReader)
            }
        }

        /**
         * Holds the MessageFragment that is spread onto the reaction result. Its fields are read
         * from and written to the same object as __typename.
         */
        data class Fragments(
            val messageFragment: MessageFragment
        ) {
            /**
             * writeFragment merges the fragment's fields into the current object instead of
             * creating a child object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(messageFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment field is keyed on __typename and passes null for its type
                 * conditions.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                        )

                /**
                 * readFragment calls the lambda with a reader over the current object so
                 * MessageFragment can pull its own fields. It returns null when it produces no
                 * fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val messageFragment = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
                        MessageFragment.invoke(reader)
                    }
                    // The !! turns a missing fragment into a NullPointerException, so a built
                    // AddReactionOnMessage always carries a MessageFragment.
                    Fragments(messageFragment = messageFragment!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    Fragments.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "6e54e0fc28da2cf2d2a760a5fd8a910ee8ecc13b4555a43b2637b35f1834121f"

        /**
         * Holds the operation plus every fragment it references, directly or through other
         * fragments, since the request is sent as one document; QueryDocumentMinifier.minify is applied after trimMargin
         * strips the "|" prefixes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                  |mutation AddReactionMutation(${'$'}asUserId: String!, ${'$'}messageId: ObjectID!, ${'$'}reaction: String!) {
                  |  addReactionOnMessage(asUserId: ${'$'}asUserId, messageId: ${'$'}messageId, reaction: ${'$'}reaction) {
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
         * The returned name must match the operation name declared after "mutation" in
         * QUERY_DOCUMENT. The runtime exposes it through name().
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddReactionMutation"
        }
    }
}
