package com.dravono.apps.android.chatapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import kotlin.jvm.Transient

/**
 * A mutation that adds one reaction, given by the reaction string, to the message identified by
 * messageId, acting as asUserId. All three values are required and non-null, as the document
 * declares them with "!".
 */
data class AddReactionMutation(val asUserId: String, val messageId: String, val reaction: String) :
    l_2<AddReactionMutation.Data, AddReactionMutation.Data, m_2.c_2> {
    // Variables sent along with the mutation
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2 {
        // Keys must match the variable names in QUERY_DOCUMENT and the "variableName" entries in
        // Data.RESPONSE_FIELDS; a renamed key leaves the server variable unset.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["asUserId"] = asUserId
            result["messageId"] = messageId
            result["reaction"] = reaction
            return result
        }

        override fun marshaller(): f_2 {
            return f_2 { writer ->
                writer.f("asUserId", asUserId)
                // messageId goes out as the ObjectID custom scalar, matching the ObjectID!
                // declared in QUERY_DOCUMENT, while the other two variables are plain strings;
                // changing the type here without changing the document would send a mismatched
                // variable.
                writer.b("messageId", CustomType.OBJECTID, messageId)
                writer.f("reaction", reaction)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): n_2 = OPERATION_NAME

    /**
     * Sends the full query text and no persisted-query hash, the same as the no-argument overload
     * but with caller-supplied scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: s_2): i_2 = h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * With autoPersistQueries true the body can carry OPERATION_ID in place of, or alongside, the
     * document text, depending on withQueryDocument.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: s_2): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

    override fun parse(source: gf.h_2, scalarTypeAdapters: s_2):
            p_2<Data> = q_2.a<Data>(source, this, scalarTypeAdapters)

    /**
     * Byte input is copied into a buffer source and then parsed the same way as a streamed source.
     */
    override fun parse(byteString: i_2, scalarTypeAdapters: s_2):
            p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

    override fun parse(source: gf.h_2): p_2<Data> = parse(source,
            s_2.d_4)

    override fun parse(byteString: i_2): p_2<Data> = parse(byteString,
            s_2.d_4)

    override fun variables(): m_2.c_2 = variables

    override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { responseReader -> Data.invoke(responseReader) }

    override fun wrapData(data: Data): Data = data

    /**
     * Data from the response after executing this GraphQL operation
     */
    data class Data(
        val addReactionOnMessage: AddReactionOnMessage
    ) : m_2.b_2 {
        override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
            writer.b(RESPONSE_FIELDS[0], addReactionOnMessage.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    c3.q_2.g.h("addReactionOnMessage",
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

            operator fun invoke(reader: o): Data = reader.run {
                // The field is declared non-null in RESPONSE_FIELDS, so a missing
                // addReactionOnMessage fails here with a NullPointerException rather than
                // producing a Data with a null message.
                val addReactionOnMessage = d<AddReactionOnMessage>(RESPONSE_FIELDS[0]) { reader -> AddReactionOnMessage.invoke(reader) }!!
                Data(addReactionOnMessage = addReactionOnMessage)
            }

            fun Mapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    data class AddReactionOnMessage(
        val __typename: String = "Message",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment fields into the same object, mirroring the
         * read order in invoke.
         */
        fun marshaller(): e3.n_2 = e3.n_2 { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both entries describe __typename; only the first is read in invoke, and the
             * marshaller writes only that one.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    c3.q_2.g.i("__typename", "__typename", null, false, null),
                    c3.q_2.g.i("__typename", "__typename", null, false, null)
                    )

            /**
             * __typename is read before the fragment so the reader is positioned on this object; a
             * missing __typename fails the non-null assertion.
             */
            operator fun invoke(reader: o): AddReactionOnMessage = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                AddReactionOnMessage(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): e3.m_2<AddReactionOnMessage> = e3.m_2 { responseReader ->
                AddReactionOnMessage.invoke(responseReader)
            }
        }

        data class Fragments(
            val messageFragment: MessageFragment
        ) {
            /**
             * The fragment writes its own fields directly into the enclosing object rather than
             * under a nested key.
             */
            fun marshaller(): e3.n_2 = e3.n_2 { writer ->
                writer.a(messageFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                        c3.q_2.g.e("__typename", "__typename", null)
                        )

                operator fun invoke(reader: o): Fragments = reader.run {
                    val messageFragment = b<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
                        MessageFragment.invoke(reader)
                    }
                    // MessageFragment is read from the same reader position as __typename, so the
                    // fragment's fields are parsed from the enclosing addReactionOnMessage object;
                    // a null result fails here instead of yielding an empty Fragments.
                    Fragments(messageFragment = messageFragment!!)
                }

                fun Mapper(): e3.m_2<Fragments> = e3.m_2 { responseReader ->
                    Fragments.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Identifies this exact document for persisted queries; any change to QUERY_DOCUMENT,
         * including a fragment it pulls in, needs a matching identifier or the server cannot
         * resolve it.
         */
        const val OPERATION_ID: String =
                "6e54e0fc28da2cf2d2a760a5fd8a910ee8ecc13b4555a43b2637b35f1834121f"

        /**
         * Holds the operation plus every fragment it references, directly or through other
         * fragments, since the request is sent as one document; k_2.a is applied after trimMargin
         * strips the "|" prefixes.
         */
        val QUERY_DOCUMENT: String = k_2.a(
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


        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "AddReactionMutation"
        }
    }
}
