package com.dravono.apps.android.chatapi

import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import c3.t_2
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.io.IOException

data class VideoCallRoomCreatedSubscribtionSubscription(
  val jwtToken: String
) : t_2<VideoCallRoomCreatedSubscribtionSubscription.Data,
    VideoCallRoomCreatedSubscribtionSubscription.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  /**
   * Kept out of serialization; the object reads jwtToken from the enclosing instance each time, so
   * its values always match this subscription's field.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf(
          "jwtToken" to jwtToken
        )

    override fun marshaller(): f_2 = object : f_2 {
      @Throws(IOException::class)
      override fun marshal(writer: g_2) {
        // Written under the JWTTOKEN custom type rather than as a plain string, so the adapter
        // registered for that scalar decides its JSON form.
        writer.b("jwtToken", CustomType.JWTTOKEN, jwtToken)
      }
    }
  }

  override fun variables(): m_2.c_2 = variables

  /**
   * The response data is used as is, with no wrapping step.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): e3.m_2<Data> =
      e3.m_2 { responseReader -> Data(responseReader) }

  @Suppress("UNCHECKED_CAST")
  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
      composeRequestBody(false, true, scalarTypeAdapters)

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2):
      p_2<Data> = q_2.a(source, this, scalarTypeAdapters)

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2):
      p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  fun composeRequestBody(): i_2 =
      composeRequestBody(s_2.d_4)

  data class Data(
    val videoCallRoomCreated: VideoCallRoomCreated
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 {
      with(it) {
        // The index must match the position in RESPONSE_FIELDS, where the field also carries the
        // jwtToken argument bound to the variable of the same name.
        b(RESPONSE_FIELDS[0], videoCallRoomCreated.marshaller())
      }
    }

    companion object {
      /**
       * The argument map refers to the operation variable by name, so renaming jwtToken in
       * valueMap or in the document would break this binding.
       */
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.h("videoCallRoomCreated", "videoCallRoomCreated",
            mapOf(
          "jwtToken" to mapOf(
            "kind" to "Variable",
            "variableName" to "jwtToken"
          )
        ), false, null)
      )

      operator fun invoke(reader: o): Data {
        with(reader) {
          val videoCallRoomCreated = d(RESPONSE_FIELDS[0]) { reader ->
            VideoCallRoomCreated(reader)
          }

          return Data(
              videoCallRoomCreated = videoCallRoomCreated!!
          )
        }
      }

      fun Mapper(): e3.m_2<Data> = e3.m_2 { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class VideoCallRoomCreated(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 {
      with(it) {
        e(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into the same writer right after __typename, which mirrors how
        // Fragments is read from the same reader.
        fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
        c3.q_2.g.i("__typename", "__typename", null, false, null),
        c3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: o): VideoCallRoomCreated {
        with(reader) {
          val __typename = c(RESPONSE_FIELDS[0])

          // Fragments is read from this same reader, not from a nested object, because the
          // fragment's fields sit at the same level as __typename in the response.
          val fragments = Fragments(this)

          return VideoCallRoomCreated(
              __typename = __typename!!,
              fragments = fragments
          )
        }
      }

      fun Mapper(): e3.m_2<VideoCallRoomCreated> =
          e3.m_2 { responseReader ->
        invoke(responseReader)
      }
    }

    data class Fragments(
      val videoCallRoom: VideoCallRoom
    ) {
      fun marshaller(): e3.n_2 = e3.n_2 {
        with(it) {
          a(videoCallRoom.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
          c3.q_2.g.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: o): Fragments {
          with(reader) {
            val videoCallRoom = b(RESPONSE_FIELDS[0]) { reader ->
              VideoCallRoom(reader)
            }

            // Throws NullPointerException when the VideoCallRoom fragment could not be read.
            return Fragments(
                videoCallRoom = videoCallRoom!!
            )
          }
        }

        fun Mapper(): e3.m_2<Fragments> = e3.m_2 { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7b31f5182e505c302da88c7fd263c6df7833dd77b8e925eadb15edd9f20d5b12"

    /**
     * The document must declare every fragment it spreads, directly or through other fragments;
     * removing one of the fragment blocks below would leave a dangling spread.
     */
    val QUERY_DOCUMENT: String = k_2.a(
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

    val OPERATION_NAME: n_2 = object : n_2 {
      // Must match the operation name declared in QUERY_DOCUMENT character for character.
      override fun name(): String = "VideoCallRoomCreatedSubscribtion"
    }
  }
}
