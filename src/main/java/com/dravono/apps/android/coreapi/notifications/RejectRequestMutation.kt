/*
 * Builds an Apollo GraphQL mutation that declines a request by its id and, in the same round trip,
 * marks the notification with that same id as seen. The caller's single `id` is sent once as the
 * `$id` variable and used twice in the document. It is the decline argument, and it is the only
 * element of the `ids` list passed to the aliased `request` field. Parsing starts at
 * `responseFieldMapper`, which hands the reader to `Data.invoke`, and each nested `invoke` reads
 * its fields in the order of its own `RESPONSE_FIELDS` array. Each `marshaller` writes the same
 * fields back in that same order, so the array, the reader and the writer must stay in step.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Only `id` is a constructor property, so two instances with the same id are equal and share a
 * hash code; `variables` is declared in the body and takes no part in equality.
 */
data class RejectRequestMutation(
  val id: String
) : Mutation<RejectRequestMutation.Data, RejectRequestMutation.Data, Operation.Variables> {
  /**
   * Fixed hash identifier for this operation. The body composer can use it when automatic
   * persisted queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because the operation's data type and its wrapped type are both `Data`.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse path ends here: the reader is passed to the companion `Data.invoke`, which builds
   * the whole result tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The shared response parser reads the response JSON from the source and fills `Data` through
   * this operation's `responseFieldMapper`.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into an okio `Buffer` so they take the same `BufferedSource` path as the
   * overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters, so custom scalars like ID use whatever ScalarTypeAdapters.DEFAULT
   * provides.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Goes through the `ByteString` overload and then the source overload, using the default scalar
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags mean no automatic persisted query and a full query document, so the minified
   * `QUERY_DOCUMENT` is always included in this body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags, for example sending only `OPERATION_ID` when
   * `withQueryDocument` is false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "id" must match the `$id` variable name declared in `QUERY_DOCUMENT`.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@RejectRequestMutation.id
    }

    // Writes `id` as the ID custom scalar, so the adapter registered for `CustomType.ID` decides
    // how the string is serialized.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomType.ID, id)
    }
  }

  /**
   * Only `AsCore_RequestInterface` implements this. It gives the type-conditioned part of the
   * decline result its own marshaller.
   */
  interface Core_declineRequestCore_RequestReceived {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    const val OPERATION_ID: String =
        "498fef783921a7aaba56fe3c6326f08400f8aa3e1f0e061608b7b8e87d92b93c"

    /**
     * Minified once, when the companion is initialized. `${'$'}` puts a literal dollar sign into
     * the string, so `$id` stays a GraphQL variable and is not read as a Kotlin template.
     * `trimMargin` strips each leading `|`.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

    /**
     * The name returned here matches the mutation name declared in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RejectRequestMutation"
    }
  }

  /**
   * Both fields are non-null. A null decline result or a null list from the server makes `invoke`
   * throw rather than build a partial `Data`.
   */
  data class Data(
    val core_declineRequest: Core_declineRequest,
    val request: List<Request>
  ) : Operation.Data {
    /**
     * The decline object is written first and the notification list second, matching the order in
     * `RESPONSE_FIELDS`.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_declineRequest.marshaller())
      writer.writeList(RESPONSE_FIELDS[1], request) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      /**
       * Each argument map marks its value as a "Variable" named "id", so the reader resolves it
       * from `valueMap`. The `ids` argument wraps that variable in a one-element list, as in the
       * document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forObject("Core_declineRequest", "Core_declineRequest", mapOf<String, Any?>(
               "id" to mapOf<String, Any?>(
               "kind" to "Variable",
                "variableName" to "id"
               )
          ),
           false, null),
           ResponseField.forList("request", "Core_setNotificationsAsSeen", mapOf<String, Any?>(
               "ids" to listOf(
               mapOf<String, Any?>(
               "kind" to "Variable",
                "variableName" to "id"
               ))
          ),
           false, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // `!!` turns a null `Core_declineRequest` in the response into a `NullPointerException`.
        val core_declineRequest = reader.readObject<Core_declineRequest>(RESPONSE_FIELDS[0]){
          reader -> Core_declineRequest.invoke(reader) }!!
        // An empty list gives an empty `request`, but any null element fails the `map { it!! }`
        // step.
        val request = reader.readList<Request>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Request>{
          reader -> Request.invoke(reader) } }!!.map { it!! }

        return Data(core_declineRequest, request)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The default `__typename` applies only to direct construction; `invoke` always passes the value
   * read from the response.
   */
  data class Core_declineRequest(
    val __typename: String = "Core_RequestReceived",
    val asCore_RequestInterface: AsCore_RequestInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCore_RequestInterface?.marshaller())
    }

    companion object {
      /**
       * The fragment entry is keyed on `__typename` and applies only when the value is one of the
       * four listed concrete request types.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forString("__typename", "__typename", null, false, null),
           ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived", "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))))
        )

      /**
       * For a `__typename` outside the type condition, `readFragment` does not run the block, and
       * `asCore_RequestInterface` stays null.
       */
      operator fun invoke(reader: ResponseReader): Core_declineRequest {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asCore_RequestInterface = reader.readFragment<AsCore_RequestInterface>(RESPONSE_FIELDS[1]){
          reader -> AsCore_RequestInterface.invoke(reader) }

        return Core_declineRequest(__typename, asCore_RequestInterface)
      }

      fun Mapper(): ResponseFieldMapper<Core_declineRequest> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the `id` selected through `... on Core_RequestInterface`; both fields are required, so
   * `invoke` throws on a missing value.
   */
  data class AsCore_RequestInterface(
    val __typename: String = "Core_RequestInterface",
    val id: String
  ) : Core_declineRequestCore_RequestReceived {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as plain `ResponseField`. `writeCustom`
      // requires the `CustomTypeField` that carries `CustomType.ID`.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forString("__typename", "__typename", null, false, null),
           ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
        )

      operator fun invoke(reader: ResponseReader): AsCore_RequestInterface {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads `id` through the ID scalar adapter and fails with `!!` if it is absent.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!

        return AsCore_RequestInterface(__typename, id)
      }

      fun Mapper(): ResponseFieldMapper<AsCore_RequestInterface> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of the list returned by the aliased `Core_setNotificationsAsSeen`, with its fragment
   * data carried in `fragments`.
   */
  data class Request(
    val __typename: String = "Core_Notification",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as `__typename`, because GraphQL spreads
      // flatten into the enclosing object rather than nesting.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forString("__typename", "__typename", null, false, null),
           ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Only the first `RESPONSE_FIELDS` entry is read here; the fragment fields are read by
       * `Fragments` from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Request {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Request(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Request> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The two type conditions are disjoint, so at most one field is non-null. For example,
     * `__typename` "Core_MeetingRequestReceived" fills `meetingRequest` and leaves
     * `connectionRequest` null, and any other typename leaves both null.
     */
    data class Fragments(
      val connectionRequest: ConnectionRequest?,
      val meetingRequest: MeetingRequest?
    ) {
      /**
       * Fields of whichever fragment is present are written flat into the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(connectionRequest?.marshaller())
        writer.writeFragment(meetingRequest?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
             ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived")))),
             ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived"))))
          )

        /**
         * Each `readFragment` checks the object's `__typename` against its condition and builds
         * the fragment type only on a match.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val connectionRequest = reader.readFragment<ConnectionRequest>(RESPONSE_FIELDS[0]){
            reader -> ConnectionRequest.invoke(reader) }
          val meetingRequest = reader.readFragment<MeetingRequest>(RESPONSE_FIELDS[1]){ reader ->
              MeetingRequest.invoke(reader) }

          return Fragments(connectionRequest, meetingRequest)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
