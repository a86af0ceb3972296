package com.dravono.apps.android.coreapi.notifications

import c3.l_2
import c3.m_2
import c3.n_2
import c3.p_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import preconditions.o
import preconditions.q_2
import okio.i_2
import java.io.IOException

data class RejectRequestMutation(
  val id: String
) : l_2<RejectRequestMutation.Data, RejectRequestMutation.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The response Data is exposed unchanged as the operation result.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  override fun name(): n_2 = OPERATION_NAME

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2 { Data(it) }

  @Throws(IOException::class)
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2): p_2<Data> =
      q_2.a(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> =
      parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters, so custom scalars like ID use whatever s_2.d_4
   * provides.
   */
  @Throws(IOException::class)
  fun parse(source: gf.h_2): p_2<Data> = parse(source, s_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.d_4)

  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, without persisted-query hashing but with the full query
   * document included.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true, s_2.d_4)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Transient so the anonymous variables object is excluded from Java serialization of the
   * mutation.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2() {
    // The key must match the $id variable name in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@RejectRequestMutation.id
    }

    // The ID is written as the custom scalar type, not as a plain string, so any ID adapter
    // supplied in scalarTypeAdapters applies.
    override fun marshaller(): f_2 = f_2 { writer ->
      writer.b("id", CustomType.ID, id)
    }
  }

  interface Core_declineRequestCore_RequestReceived {
    fun marshaller(): e3.n_2
  }

  companion object {
    /**
     * Sent as the operation identifier alongside the document. It has to change whenever
     * QUERY_DOCUMENT changes, or the two will no longer describe the same operation.
     */
    const val OPERATION_ID: String =
        "498fef783921a7aaba56fe3c6326f08400f8aa3e1f0e061608b7b8e87d92b93c"

    /**
     * The document declares a single $id variable and uses it twice: once to decline the request
     * and once, wrapped in a one-element list, to mark the same notification as seen. The variable
     * map and RESPONSE_FIELDS must both refer to "id" by that name.
     */
    val QUERY_DOCUMENT: String = k_2.a(
          """
        |mutation RejectRequestMutation(${'$'}id: ID!) {
        |  Core_declineRequest(id: ${'$'}id) {
        |    __typename
        |    ... on Core_RequestInterface {
        |      id
        |    }
        |  }
        |  request: Core_setNotificationsAsSeen(ids: [${'$'}id]) {
        |    __typename
        |    ...ConnectionRequest
        |    ...MeetingRequest
        |  }
        |}
        |fragment ConnectionRequest on Core_ConnectionRequestReceived {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  message
        |  date: sentAt(format: ISO8601)
        |  seen
        |  status
        |}
        |fragment MeetingRequest on Core_MeetingRequestReceived {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  message
        |  date: sentAt(format: ISO8601)
        |  seen
        |  status
        |  meeting {
        |    __typename
        |    id
        |    beginsAt(format: ISO8601)
        |    endsAt(format: ISO8601)
        |    status
        |    place {
        |      __typename
        |      id
        |      name
        |      group
        |    }
        |    event {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    exhibitor {
        |      __typename
        |      name
        |    }
        |  }
        |}
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        |fragment BasicEventPersonInfo on Core_EventPerson {
        |  __typename
        |  id
        |  userId
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  photoUrl
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  type {
        |    __typename
        |    value
        |  }
        |}
        |fragment EventBasicInfo on Core_Event {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  bannerUrl
        |  endsAt(format: ISO8601)
        |  type
        |  timezone
        |  contents {
        |    __typename
        |    views {
        |      __typename
        |      ...MyVisitEventView
        |    }
        |  }
        |  userStatus {
        |    __typename
        |    isAdmin
        |    isAttending
        |  }
        |  canRegister
        |  ticketUrl
        |  community {
        |    __typename
        |    id
        |  }
        |}
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        """.trimMargin()
      )

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "RejectRequestMutation"
    }
  }

  data class Data(
    val core_declineRequest: Core_declineRequest,
    val request: List<Request>
  ) : m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.b(RESPONSE_FIELDS[0], core_declineRequest.marshaller())
      writer.c(RESPONSE_FIELDS[1], request) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.c(value.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
           c3.q_2.h("Core_declineRequest", "Core_declineRequest", mapOf<String, Any?>(
               "id" to mapOf<String, Any?>(
               "kind" to "Variable",
                "variableName" to "id"
               )
          ),
           false, null),
           c3.q_2.g("request", "Core_setNotificationsAsSeen", mapOf<String, Any?>(
               "ids" to listOf(
               mapOf<String, Any?>(
               "kind" to "Variable",
                "variableName" to "id"
               ))
          ),
           false, null)
        )

      operator fun invoke(reader: o): Data {
        // "Core_declineRequest" is non-nullable here, so a null decline result fails the whole
        // parse with a NullPointerException rather than yielding partial data.
        val core_declineRequest = reader.d<Core_declineRequest>(RESPONSE_FIELDS[0]){
          reader -> Core_declineRequest.invoke(reader) }!!
        // Every element of the "request" list is asserted non-null, so a null entry in the
        // returned list throws instead of being skipped.
        val request = reader.e<Request>(RESPONSE_FIELDS[1]) { reader ->
          reader.a<Request>{
          reader -> Request.invoke(reader) } }!!.map { it!! }

        return Data(core_declineRequest, request)
      }

      fun Mapper(): e3.m_2<Data> = e3.m_2 { invoke(it) }
    }
  }

  data class Core_declineRequest(
    val __typename: String = "Core_RequestReceived",
    val asCore_RequestInterface: AsCore_RequestInterface?
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // A null asCore_RequestInterface writes nothing, so re-marshalling a response without the
      // inline fragment emits only __typename.
      writer.a(asCore_RequestInterface?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
           c3.q_2.i("__typename", "__typename", null, false, null),
           c3.q_2.e("__typename", "__typename", listOf(c3.q_2.c_2.b(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

      operator fun invoke(reader: o): Core_declineRequest {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val asCore_RequestInterface = reader.b<AsCore_RequestInterface>(RESPONSE_FIELDS[1]){
          reader -> AsCore_RequestInterface.invoke(reader) }

        return Core_declineRequest(__typename, asCore_RequestInterface)
      }

      fun Mapper(): e3.m_2<Core_declineRequest> = e3.m_2 { invoke(it) }
    }
  }

  data class AsCore_RequestInterface(
    val __typename: String = "Core_RequestInterface",
    val id: String
  ) : Core_declineRequestCore_RequestReceived {
    override fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1] as c3.q_2.d_2, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
           c3.q_2.i("__typename", "__typename", null, false, null),
           c3.q_2.b("id", "id", null, false, CustomType.ID, null)
        )

      operator fun invoke(reader: o): AsCore_RequestInterface {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // The cast is needed because custom-scalar reads take the custom-type field subtype; the
        // id is decoded through the adapter registered for CustomType.ID.
        val id = reader.j<String>(RESPONSE_FIELDS[1] as
            c3.q_2.d_2)!!

        return AsCore_RequestInterface(__typename, id)
      }

      fun Mapper(): e3.m_2<AsCore_RequestInterface> = e3.m_2 { invoke(it) }
    }
  }

  data class Request(
    val __typename: String = "Core_Notification",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
           c3.q_2.i("__typename", "__typename", null, false, null),
           c3.q_2.i("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: o): Request {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as the parent object because the fragment fields
        // sit on the same JSON object, not under a nested key.
        val fragments = Fragments.invoke(reader)

        return Request(__typename, fragments)
      }

      fun Mapper(): e3.m_2<Request> = e3.m_2 { invoke(it) }
    }

    data class Fragments(
      val connectionRequest: ConnectionRequest?,
      val meetingRequest: MeetingRequest?
    ) {
      fun marshaller(): e3.n_2 = e3.n_2 { writer ->
        writer.a(connectionRequest?.marshaller())
        writer.a(meetingRequest?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<c3.q_2> = arrayOf(
             c3.q_2.e("__typename", "__typename", listOf(c3.q_2.c_2.b(arrayOf("Core_ConnectionRequestReceived")))),
             c3.q_2.e("__typename", "__typename", listOf(c3.q_2.c_2.b(arrayOf("Core_MeetingRequestReceived"))))
          )

        operator fun invoke(reader: o): Fragments {
          val connectionRequest = reader.b<ConnectionRequest>(RESPONSE_FIELDS[0]){
            reader -> ConnectionRequest.invoke(reader) }
          val meetingRequest = reader.b<MeetingRequest>(RESPONSE_FIELDS[1]){ reader ->
              MeetingRequest.invoke(reader) }

          return Fragments(connectionRequest, meetingRequest)
        }

        fun Mapper(): e3.m_2<Fragments> = e3.m_2 { invoke(it) }
      }
    }
  }
}
