/*
 * Defines a GraphQL mutation for the Apollo client that takes two ObjectID variables and reads
 * back a ChannelUser, along with the nested data it needs. The mutation object supplies its
 * variables, the minified query document and its operation id, and it composes the request body
 * through OperationRequestBodyComposer. Response bytes go through SimpleOperationResponseParser,
 * which calls responseFieldMapper. That mapper builds Data, then DeclareLatestMessageSeen, then
 * Fragments, and finally ChannelUserFragment, each from the same ResponseReader. Every
 * marshaller() walks the same chain in reverse to write the objects back out.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Being a data class, two instances with the same ids are equal, because equals and hashCode use
 * only these two constructor properties.
 */
data class DeclareLatestMessageSeenMutation(
	val channelUserId: String,
	val messageId: String
) : Mutation<DeclareLatestMessageSeenMutation.Data, DeclareLatestMessageSeenMutation.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> {
			// A new map is built on each call, and mutableMapOf keeps insertion order, so
			// channelUserId always comes before messageId.
			val result = mutableMapOf<String, Any?>()
			result["channelUserId"] = channelUserId
			result["messageId"] = messageId
			return result
		}

		// Both ids are written as CustomType.OBJECTID, so they are encoded by whatever adapter the
		// ScalarTypeAdapters passed to composeRequestBody has for that type.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller { writer ->
				writer.writeCustom("channelUserId", CustomType.OBJECTID, channelUserId)
				writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
			}
		}
	}

	/**
	 * This returns the same literal as OPERATION_ID in the companion, so the two strings must be
	 * changed together.
	 */
	override fun operationId():String = "64991b48f7b3c9511c4978c54aee194ae037c64e42625d2a278c9599794e35b9"

	override fun queryDocument():String = QUERY_DOCUMENT

	override fun name():OperationName = OPERATION_NAME

	/**
	 * Data is used both as the operation's data type and as its wrapped type, so no conversion
	 * takes place here.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * The parser calls this with a reader placed at the response's data object, and it delegates
	 * to Data.invoke.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper { responseReader ->
			Data(responseReader)
		}
	}

	/**
	 * The same Variables instance is returned every time, but its valueMap and marshaller still
	 * read the current ids on each call.
	 */
	override fun variables():Operation.Variables = variables


	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
		Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	/**
	 * This uses ScalarTypeAdapters.DEFAULT, so it only fits when no custom adapter for OBJECTID or
	 * the fragment scalars is needed.
	 */
	override fun parse(source: BufferedSource):Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * The ByteString is copied into a fresh okio Buffer, so the BufferedSource overload does all
	 * the parsing.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
		Response<Data> {
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	override fun parse(byteString: ByteString):Response<Data> =
		parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * This overload is the only one that lets the caller choose automatic persisted queries or
	 * leave out the document text.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
			scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this,
				autoPersistQueries,
				withQueryDocument,
				scalarTypeAdapters)
	}

	/**
	 * With autoPersistQueries false and withQueryDocument true, the body always carries the full
	 * QUERY_DOCUMENT.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this,
				false,
				true,
				scalarTypeAdapters)
	}

	override fun composeRequestBody(): ByteString {
		return OperationRequestBodyComposer.compose(this,
				false,
				true,
				ScalarTypeAdapters.DEFAULT)
	}

	/**
	 * This is the root of the response; its one field is declared non-optional, which is why
	 * invoke unwraps it with !!.
	 */
	data class Data(
		val declareLatestMessageSeen: DeclareLatestMessageSeen
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], declareLatestMessageSeen.marshaller())
			}
		}

		companion object {
			/**
			 * The argument map links each field argument to the operation variable of the same
			 * name, so the reader and writer can find the field for any set of variables.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("declareLatestMessageSeen",
						"declareLatestMessageSeen",
						mapOf<String, Any>("channelUserId" to mapOf<String, Any>("kind" to "Variable",
								"variableName" to "channelUserId"),
								"messageId" to mapOf<String, Any>("kind" to "Variable",
										"variableName" to "messageId")),
						false,
						null)
				)

			/**
			 * If the server returns null for declareLatestMessageSeen, the !! throws a
			 * NullPointerException instead of producing a Response with null data.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					declareLatestMessageSeen = reader.readObject<DeclareLatestMessageSeen>(RESPONSE_FIELDS[0]) { reader ->
						DeclareLatestMessageSeen(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> {
				return ResponseFieldMapper { responseReader ->
					Data(responseReader)
				}
			}
		}
	}

	/**
	 * The __typename default only applies when the object is built by hand; invoke always passes
	 * the value it reads from the response.
	 */
	data class DeclareLatestMessageSeen(
		val __typename: String = "ChannelUser",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The fragment's fields are written into the same writer as __typename, so they
				// end up flat in this object rather than nested under a key.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
                )

			/**
			 * __typename is read first, and then the same reader is passed to Fragments so that
			 * ChannelUserFragment reads its fields from this object.
			 */
			operator fun invoke(reader: ResponseReader): DeclareLatestMessageSeen {
				return DeclareLatestMessageSeen(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					fragments = Fragments(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<DeclareLatestMessageSeen> {
				return ResponseFieldMapper { responseReader ->
					DeclareLatestMessageSeen(responseReader)
				}
			}
		}

		/**
		 * This groups the fragment spreads on this selection; here the only one is
		 * ChannelUserFragment.
		 */
		data class Fragments(
			val channelUserFragment: ChannelUserFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(channelUserFragment.marshaller())
				}
			}

			companion object {
				/**
				 * The fragment field is keyed on __typename, and no type conditions are given, so
				 * readFragment is asked for the fragment on any typename.
				 */
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
						ResponseField.forFragment("__typename", "__typename", null)
						)

				/**
				 * The !! makes a missing fragment fail with a NullPointerException, which fits a
				 * selection that spreads ChannelUserFragment without conditions.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						channelUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
							ChannelUserFragment(reader)
						}!!
					)
				}

				/**
				 * Like the other Mapper functions, this is a factory for readers that start at
				 * this level rather than at Data.
				 */
				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { responseReader ->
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
		 * The document is passed through QueryDocumentMinifier.minify after trimIndent; the fragment definitions after
		 * the mutation are needed because every spread used in the mutation, directly or nested,
		 * must be defined in the same document.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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
		 * The name matches the operation name inside QUERY_DOCUMENT, and name() on the mutation
		 * returns this shared instance.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "DeclareLatestMessageSeenMutation"
		}
	}
}
