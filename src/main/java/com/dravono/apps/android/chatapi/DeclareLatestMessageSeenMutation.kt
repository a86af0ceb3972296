package com.dravono.apps.android.chatapi

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeclareLatestMessageSeenMutation(
	val channelUserId: String,
	val messageId: String
) : l_2<DeclareLatestMessageSeenMutation.Data, DeclareLatestMessageSeenMutation.Data, m_2.c_2> {
	/**
	 * Kept out of Java serialization; the anonymous object captures this instance and is rebuilt
	 * with it.
	 */
	@Transient
	private val variables: m_2.c_2 = object : m_2.c_2 {
		// A fresh map is built on each call, so later edits by the caller do not touch the
		// mutation.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["channelUserId"] = channelUserId
			result["messageId"] = messageId
			return result
		}

		// Both IDs are written with the OBJECTID custom type, which must match the ObjectID! types
		// declared for the variables in QUERY_DOCUMENT.
		override fun marshaller(): f_2 {
			return f_2 { writer ->
				writer.b("channelUserId", CustomType.OBJECTID, channelUserId)
				writer.b("messageId", CustomType.OBJECTID, messageId)
			}
		}
	}

	/**
	 * This hash must stay equal to OPERATION_ID and track QUERY_DOCUMENT; if the document text
	 * changes without a new hash, a server matching persisted operations by ID would run a
	 * different operation.
	 */
	override fun operationId():String = "64991b48f7b3c9511c4978c54aee194ae037c64e42625d2a278c9599794e35b9"

	override fun queryDocument():String = QUERY_DOCUMENT

	override fun name():n_2 = OPERATION_NAME

	override fun wrapData(data: Data):Data = data

	override fun responseFieldMapper(): e3.m_2<Data> {
		return e3.m_2 { responseReader ->
			Data(responseReader)
		}
	}

	override fun variables():m_2.c_2 = variables


	/**
	 * Parsing needs this operation instance because the response mapper and variables come from
	 * it.
	 */
	fun parse(source: BufferedSource, scalarTypeAdapters: s_2):
		p_2<Data> {
		return q_2.a(source, this, scalarTypeAdapters)
	}

	/**
	 * Uses the default scalar adapters, so no custom mapping for OBJECTID is applied.
	 */
	fun parse(source: BufferedSource):p_2<Data> = parse(source, s_2.d_4)

	fun parse(byteString: ByteString, scalarTypeAdapters: s_2):
		p_2<Data> {
		// The bytes are copied into a new Buffer so the source is read from its start.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	fun parse(byteString: ByteString):p_2<Data> =
		parse(byteString, s_2.d_4)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
			scalarTypeAdapters: s_2): ByteString {
		return h_2.a(this,
				autoPersistQueries,
				withQueryDocument,
				scalarTypeAdapters)
	}

	/**
	 * Always asks to send the full document and never to auto-persist.
	 */
	fun composeRequestBody(scalarTypeAdapters: s_2): ByteString {
		return h_2.a(this,
				false,
				true,
				scalarTypeAdapters)
	}

	/**
	 * Same as the overload above, with the default scalar adapters.
	 */
	fun composeRequestBody(): ByteString {
		return h_2.a(this,
				false,
				true,
				s_2.d_4)
	}

	data class Data(
		val declareLatestMessageSeen: DeclareLatestMessageSeen
	) : m_2.b_2 {
		override fun marshaller(): e3.n_2 {
			return e3.n_2 { writer ->
				writer.b(RESPONSE_FIELDS[0], declareLatestMessageSeen.marshaller())
			}
		}

		companion object {
			/**
			 * Arguments are given as variable references, not literal values, so the field picks
			 * up channelUserId and messageId from the variables at request time.
			 */
			private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
				c3.q_2.g.h("declareLatestMessageSeen",
						"declareLatestMessageSeen",
						mapOf<String, Any>("channelUserId" to mapOf<String, Any>("kind" to "Variable",
								"variableName" to "channelUserId"),
								"messageId" to mapOf<String, Any>("kind" to "Variable",
										"variableName" to "messageId")),
						false,
						null)
				)

			operator fun invoke(reader: o): Data {
				return Data(
					declareLatestMessageSeen = reader.d<DeclareLatestMessageSeen>(RESPONSE_FIELDS[0]) { reader ->
						DeclareLatestMessageSeen(reader)
					}!!
				)
			}

			fun Mapper(): e3.m_2<Data> {
				return e3.m_2 { responseReader ->
					Data(responseReader)
				}
			}
		}
	}

	data class DeclareLatestMessageSeen(
		val __typename: String = "ChannelUser",
		val fragments: Fragments
	) {
		fun marshaller(): e3.n_2 {
			return e3.n_2 { writer ->
				writer.e(RESPONSE_FIELDS[0], __typename)
				// The fragment's fields are written into the same object as __typename rather than
				// nested, matching the flat shape of the response where the fragment is spread
				// inline.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			/**
			 * Only the first entry is read or written here; both entries describe the same
			 * "__typename" field.
			 */
			private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
				c3.q_2.g.i("__typename", "__typename", null, false, null),
                c3.q_2.g.i("__typename", "__typename", null, false, null)
                )

			operator fun invoke(reader: o): DeclareLatestMessageSeen {
				return DeclareLatestMessageSeen(
					__typename = reader.c(RESPONSE_FIELDS[0])!!,
					fragments = Fragments(reader)
				)
			}

			fun Mapper(): e3.m_2<DeclareLatestMessageSeen> {
				return e3.m_2 { responseReader ->
					DeclareLatestMessageSeen(responseReader)
				}
			}
		}

		data class Fragments(
			val channelUserFragment: ChannelUserFragment
		) {
			fun marshaller(): e3.n_2 {
				return e3.n_2 { writer ->
					writer.a(channelUserFragment.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
						c3.q_2.g.e("__typename", "__typename", null)
						)

				operator fun invoke(reader: o): Fragments {
					return Fragments(
						channelUserFragment = reader.b(RESPONSE_FIELDS[0]) { reader ->
							ChannelUserFragment(reader)
						}!!
					)
				}

				fun Mapper(): e3.m_2<Fragments> {
					return e3.m_2 { responseReader ->
						Fragments(responseReader)
					}
				}
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"64991b48f7b3c9511c4978c54aee194ae037c64e42625d2a278c9599794e35b9"

		/**
		 * The document is passed through k_2.a after trimIndent; the fragment definitions after
		 * the mutation are needed because every spread used in the mutation, directly or nested,
		 * must be defined in the same document.
		 */
		val QUERY_DOCUMENT: String = k_2.a(
				"""
				mutation DeclareLatestMessageSeenMutation(${'$'}channelUserId: ObjectID!, ${'$'}messageId: ObjectID!) {
				  declareLatestMessageSeen(channelUserId: ${'$'}channelUserId, messageId: ${'$'}messageId) {
				    __typename
				    ...ChannelUserFragment
				  }
				}
				fragment ChannelUserFragment on ChannelUser {
				  __typename
				  id
				  channelId
				  createdAt
				  updatedAt
				  hasLeaved
				  isChannelAdmin
				  isTyping
				  notSeenMessageCount
				  channelDisplayName
				  latestActivityAt
				  latestMessageSeen {
				    __typename
				    ...MessageFragment
				  }
				  channel {
				    __typename
				    ...ChannelFragment
				  }
				  user {
				    __typename
				    ...UserFragment
				  }
				}
				fragment MessageFragment on Message {
				  __typename
				  id
				  channelId
				  content
				  deleted
				  createdAt
				  updatedAt
				  type
				  score
				  ownVote
				  reactions {
				    __typename
				    name
				    count
				    char
				    channelUsers {
				      __typename
				      userId
				    }
				  }
				  attachments {
				    __typename
				    ... on ExternalMessageAttachment {
				      userId: id
				      type
				      displayName
				    }
				  }
				  mentions {
				    __typename
				    user {
				      __typename
				      ...UserFragment
				    }
				    position {
				      __typename
				      start
				      end
				    }
				  }
				  files {
				    __typename
				    comment
				    file {
				      __typename
				      ...FileFragment
				    }
				  }
				  user {
				    __typename
				    ...UserFragment
				  }
				  links {
				    __typename
				    ...MessageLinkFragment
				  }
				  channelUser {
				    __typename
				    id
				  }
				  videoCallRoom {
				    __typename
				    ...VideoCallRoom
				  }
				}
				fragment UserFragment on User {
				  __typename
				  id
				  externalRessource {
				    __typename
				    ...ExternalRessourceInterfaceFragment
				    ...ExternalUser
				    ...ExternalBotFragment
				    ...ExternalEventFragment
				    ...ExternalExhibitorFragment
				  }
				  unreadMessageCount
				}
				fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
				  __typename
				  id
				  displayName
				  pictureUrl
				}
				fragment ExternalUser on ExternalUser {
				  __typename
				  id
				  firstName
				  lastName
				  jobTitle
				  organization
				  pictureUrl
				  displayName
				}
				fragment ExternalBotFragment on Bot {
				  __typename
				  id
				  displayName
				  pictureUrl
				}
				fragment ExternalEventFragment on Event {
				  __typename
				  id
				  displayName
				  pictureUrl
				}
				fragment ExternalExhibitorFragment on Exhibitor {
				  __typename
				  id
				  displayName
				  pictureUrl
				}
				fragment MessageLinkFragment on MessageLink {
				  __typename
				  author
				  date
				  description
				  imageUrl
				  lang
				  logoUrl
				  position {
				    __typename
				    end
				    start
				  }
				  publisher
				  title
				  url
				}
				fragment VideoCallRoom on VideoCallRoom {
				  __typename
				  id
				  url
				  participants {
				    __typename
				    user {
				      __typename
				      ...UserFragment
				    }
				  }
				  joinVideoCall {
				    __typename
				    ... on VideoCallJoinDataVonage {
				      sessionId
				      token
				      apiKey
				    }
				    ... on VideoCallJoinDataWhereBy {
				      url
				    }
				  }
				  hasEnded
				  createdAt
				  createdBy {
				    __typename
				    userId
				    user {
				      __typename
				      ...UserFragment
				    }
				  }
				  isParticipant
				}
				fragment FileFragment on File {
				  __typename
				  id
				  name
				  contentType
				  downloadUrl
				}
				fragment ChannelFragment on Channel {
				  __typename
				  id
				  name
				  description
				  channelUserCount
				  createdAt
				  updatedAt
				  isClosed
				  messageCount
				  type
				  imageFile {
				    __typename
				    ...FileFragment
				  }
				  lastMessage: messages(pagination: {limit: 1}) {
				    __typename
				    ...MessageFragment
				  }
				  users {
				    __typename
				    ...UserFragment
				  }
				  externalLinks {
				    __typename
				    id
				    type
				  }
				  isPrivate
				  imageUrl
				}
				""".trimIndent()
		)

		/**
		 * A single shared instance; name() returns the operation name as written after "mutation"
		 * in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: n_2 = object : n_2 {
			override fun name(): String = "DeclareLatestMessageSeenMutation"
		}
	}
}
