/*
 * Declares a GraphQL subscription for the Apollo client runtime that takes a channel ID and a JWT
 * token and delivers updated messages for that channel. The client takes the document text, the
 * name and the variables from this object to compose the request body. Each payload goes through
 * parse, which passes the reader to Data's mapper. That mapper reads the messageUpdated object
 * into MessageUpdated, which reads its __typename and then hands the same reader to
 * MessageFragment. The marshaller methods walk the same tree in the same order to write a Data
 * back out.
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

data class MessageUpdatedSubscribtionSubscription(
	val channelId: String,
	val jwtToken: String) : Subscription<MessageUpdatedSubscribtionSubscription.Data, MessageUpdatedSubscribtionSubscription.Data, Operation.Variables> {
	/**
	 * Built once per instance from the constructor values. The transient mark keeps it out of Java
	 * serialization, and because it is not a constructor property it takes no part in equals,
	 * hashCode or copy.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The keys must match the variableName entries in Data.RESPONSE_FIELDS and the $-names
		// declared in QUERY_DOCUMENT, or the arguments lose their values.
		override fun valueMap(): Map<String, Any?> = mapOf(
			"channelId" to channelId,
			"jwtToken" to jwtToken)

		// Both values are written as custom scalars, so the ScalarTypeAdapters given when
		// composing the request decide how they are encoded. The types match the UUID! and
		// JWTToken! declarations in the document.
		override fun marshaller(): InputFieldMarshaller =
			InputFieldMarshaller {
				writer->
				writer.writeCustom("channelId", CustomType.UUID, channelId)
				writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
			}
	}

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * There is no wrapping, so subscribers receive the parsed Data itself, consistent with both
	 * Data type arguments.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	/**
	 * SimpleOperationResponseParser uses this mapper to turn the payload's data object into Data.
	 */
	override fun responseFieldMapper():
		ResponseFieldMapper<Data> =
		Data.Mapper()

	override fun name(): OperationName = OPERATION_NAME

	override fun operationId(): String = OPERATION_ID

	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * The ByteString is written into a new okio Buffer so it can be read through the
	 * BufferedSource overload.
	 */
	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, which covers no custom
	 * mapping for UUID or JWTToken beyond the defaults.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> =
		parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> =
		parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * The defaults turn off automatic persisted queries and include the document, so the request
	 * carries the full query text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	data class Data(
		val messageUpdated: MessageUpdated) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer->
			writer.writeObject(RESPONSE_FIELDS[0], messageUpdated.marshaller())
		}

		companion object {
			/**
			 * Both arguments are marked as variables by name, so their values are taken from
			 * valueMap when the request is built. The false flag marks the field as non-optional.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("messageUpdated", "messageUpdated",
					mapOf("channelId" to mapOf("kind" to "Variable","variableName" to "channelId"),
						"jwtToken" to mapOf("kind" to "Variable","variableName" to "jwtToken"))
					, false, null))

			/**
			 * The !! throws a NullPointerException if the payload's messageUpdated is null.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<MessageUpdated>(RESPONSE_FIELDS[0]) {
				value->MessageUpdated(value)  }!!
  )

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				reader->Data.invoke(reader)
			}
		}
	}

	/**
	 *  Message type
	 */
	data class MessageUpdated(
		val __typename: String = "Message",
		val fragments: Fragments) {
		/**
		 * Mirrors invoke by writing __typename first and then the fragment fields onto the same
		 * writer, so the fields sit flat in one object.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null,
					false, null), ResponseField.forString("__typename",
					"__typename", null, false, null))

			/**
			 * The same reader goes on to Fragments, so the fragment fields are read from this same
			 * JSON object and not from a nested one.
			 */
			operator fun invoke(reader: ResponseReader): MessageUpdated {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!

				val fragments = Fragments.invoke(reader)
				return MessageUpdated(__typename,
					fragments)
			}

			fun Mapper(): ResponseFieldMapper<MessageUpdated> = ResponseFieldMapper {
				reader->
				MessageUpdated.invoke(reader)
			}
		}

		data class Fragments(
			val messageFragment: MessageFragment) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
				writer->
				writer.writeFragment(messageFragment.marshaller())
			}

			companion object {
				/**
				 * The fragment field has null type conditions, so the fragment is read for every
				 * message and not only for certain typenames.
				 */
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename",
						"__typename", null))

				operator fun invoke(reader: ResponseReader): Fragments {
					// The !! throws if the reader returns no fragment. MessageFragment.invoke
					// receives a reader positioned on the message object.
					val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]){
						messageFragmentReader ->MessageFragment.invoke(messageFragmentReader)  }!!

					return Fragments(messageFragment)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
					reader->Fragments.invoke(reader)
				}
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
			"ad3d2648adbcc1a1e0b6afffc713145ed21cd95dfeb06699b87228135efc803a"

		/**
		 * Minified once when the class is initialized. It holds the subscription and every
		 * fragment that it reaches, down to the nested user, file, link and video room fragments.
		 * The \$ escapes stop Kotlin string templating, so the GraphQL variable names stay
		 * literal.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription MessageUpdatedSubscribtion(\$channelId: UUID!, \$jwtToken: JWTToken!) {\n  messageUpdated(channelId: \$channelId, jwtToken:\$jwtToken) {\n    __typename\n    ...MessageFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  url\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}")

		/**
		 * The returned name matches the operation name written in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "MessageUpdatedSubscribtion"
		}
	}
}
