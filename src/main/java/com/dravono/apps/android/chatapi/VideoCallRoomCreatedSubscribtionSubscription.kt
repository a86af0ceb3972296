/*
 * Defines a GraphQL subscription that asks the server for video call rooms created for a given JWT
 * token, and turns each pushed payload into typed Kotlin objects. The operation object supplies
 * the query text, its ID and name, and the jwtToken variable, and hands request-body composition
 * and response parsing to Apollo helpers. Parsing goes from Data through VideoCallRoomCreated into
 * Fragments, where the room itself is read by the VideoCallRoom fragment class; marshalling walks
 * the same chain back out. Each nested class reads fields from its own RESPONSE_FIELDS array by
 * index, so the array order must match the reads and writes.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource

/**
 * jwtToken is the only input; the variables object below captures it and sends it as the custom
 * scalar JWTTOKEN.
 */
data class VideoCallRoomCreatedSubscribtionSubscription(
  val jwtToken: String
) : Subscription<VideoCallRoomCreatedSubscribtionSubscription.Data,
    VideoCallRoomCreatedSubscribtionSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, so changing a returned map does not touch the operation.
    override fun valueMap(): Map<String, Any?> = mutableMapOf(
          "jwtToken" to jwtToken
        )

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        // Written with writeCustom rather than writeString, so the value goes through whatever
        // adapter is registered for CustomType.JWTTOKEN.
        writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The raw and wrapped data types are both Data here, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Each response is read by Data's invoke operator, which starts the nested read chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * Fixes the flags to no automatic persisted query and the full query document included.
   */
  @Suppress("UNCHECKED_CAST")
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * The parser uses this operation's responseFieldMapper to build Data from the JSON in the
   * source.
   */
  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the parsing.
   */
  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters because the caller supplies none.
   */
  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both flags go straight to OperationRequestBodyComposer along with this operation and the
   * adapters.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the payload; videoCallRoomCreated is non-null, which matches the false optional flag
   * in its response field.
   */
  data class Data(
    val videoCallRoomCreated: VideoCallRoomCreated
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      with(it) {
        writeObject(RESPONSE_FIELDS[0], videoCallRoomCreated.marshaller())
      }
    }

    companion object {
      /**
       * The argument map tells Apollo that the field's jwtToken argument takes its value from the
       * operation variable jwtToken rather than from a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("videoCallRoomCreated", "videoCallRoomCreated",
            mapOf(
          "jwtToken" to mapOf(
            "kind" to "Variable",
            "variableName" to "jwtToken"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        with(reader) {
          // readObject passes a nested reader to VideoCallRoomCreated; if the field is null, the
          // !! below throws NullPointerException.
          val videoCallRoomCreated = readObject(RESPONSE_FIELDS[0]) { reader ->
            VideoCallRoomCreated(reader)
          }

          return Data(
              videoCallRoomCreated = videoCallRoomCreated!!
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to VideoCallRoom, but parsing always fills it with the value the server
   * sent.
   */
  data class VideoCallRoomCreated(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      with(it) {
        writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into this same object rather than into a nested one,
        // matching the ...VideoCallRoom spread in the query.
        fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VideoCallRoomCreated {
        with(reader) {
          val __typename = readString(RESPONSE_FIELDS[0])

          // Fragments reads from this same reader because a fragment spread adds fields to the
          // enclosing object instead of nesting them.
          val fragments = Fragments(this)

          return VideoCallRoomCreated(
              __typename = __typename!!,
              fragments = fragments
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<VideoCallRoomCreated> =
          ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }

    /**
     * Holds the fragment view of the room; its single field is non-null, so parsing fails rather
     * than yielding an empty Fragments.
     */
    data class Fragments(
      val videoCallRoom: VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        with(it) {
          writeFragment(videoCallRoom.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          with(reader) {
            // readFragment passes a reader to the VideoCallRoom class; a null result makes the !!
            // below throw NullPointerException.
            val videoCallRoom = readFragment(RESPONSE_FIELDS[0]) { reader ->
              VideoCallRoom(reader)
            }

            return Fragments(
                videoCallRoom = videoCallRoom!!
            )
          }
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and so available to the request composer alongside the query text.
     */
    const val OPERATION_ID: String =
        "7b31f5182e505c302da88c7fd263c6df7833dd77b8e925eadb15edd9f20d5b12"

    /**
     * trimMargin strips the | prefixes and the minifier collapses whitespace; ${'$'} yields a
     * literal dollar sign, so Kotlin does not treat $jwtToken as string interpolation. Every
     * fragment the query spreads, directly or through VideoCallRoom and UserFragment, is defined
     * in this same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |subscription VideoCallRoomCreatedSubscribtion(${'$'}jwtToken: JWTToken!) {
        |  videoCallRoomCreated(jwtToken: ${'$'}jwtToken) {
        |    __typename
        |    ...VideoCallRoom
        |  }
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
        """.trimMargin()
    )

    /**
     * The name matches the subscription name in QUERY_DOCUMENT, including its spelling.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VideoCallRoomCreatedSubscribtion"
    }
  }
}
