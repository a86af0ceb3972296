/*
 * Sends one GraphQL mutation that accepts a received request and marks the notification with the
 * same id as seen, both in one round trip. The outer class meets Apollo's operation contract. Its
 * variables object serializes the single id, the composeRequestBody overloads build the request
 * body from QUERY_DOCUMENT, and every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data. Each nested class reads itself in invoke(reader) in
 * RESPONSE_FIELDS order, and its marshaller writes the same fields back in the same order. The
 * ConnectionRequest and MeetingRequest fragments are filled only when the returned __typename
 * matches their type condition.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Only id is a primary constructor property, so equals, hashCode and copy depend on id alone. Two
 * mutations with the same id compare equal.
 */
data class AcceptRequestMutation(
  val id: String
) : Mutation<AcceptRequestMutation.Data, AcceptRequestMutation.Data, Operation.Variables> {
  @Transient

  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. Its key "id" must match the $id variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    // The id is written as CustomType.ID, so it passes through whatever adapter the
    // ScalarTypeAdapters in use registers for that scalar, not as a plain string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomType.ID, this@AcceptRequestMutation.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this with a reader at the response's data root. The work is left to
   * Data.invoke, which reads both root fields.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    AcceptRequestMutation.Data(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type in this class's type parameters, so wrapping returns
   * its argument unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This overload always sends the full query document and never asks for automatic persisted
   * queries. Only the scalar adapters can vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )


  /**
   * Same body as the overload above, but with the default scalar adapters, so any custom ID
   * adapter registered elsewhere is not used here.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Malformed or truncated JSON surfaces as IOException. GraphQL errors in the payload end up in
   * the returned Response, not in an exception.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * This is the only overload that lets the caller turn on persisted queries or leave out the
   * document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The bytes are copied into an okio Buffer so that byte input takes the same BufferedSource path
   * as streamed input.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)


  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  data class Data(
    /**
     * Accepts a received Request.
     */
    val request: Request,
    /**
     * Set Notifications as Seen
     */
    val id: List<Id>
  ): Operation.Data {
    // Fields are written in RESPONSE_FIELDS order. The list lambda tolerates a null list by
    // writing no items.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], request.marshaller())
      writer.writeList(RESPONSE_FIELDS[1], id) { value, listItemWriter ->
        value?.forEach { value_ -> listItemWriter.writeObject(value_.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument maps bind the "id" variable by name. Core_setNotificationsAsSeen receives it
       * wrapped in a one-element list, matching the one-element ids list in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("request", "Core_acceptRequest", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id")), false, null),
          ResponseField.forList("id", "Core_setNotificationsAsSeen", mapOf<String, Any>(
            "ids" to listOf(mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"))), false, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      /**
       * Both root fields are declared non-optional, and the !! calls enforce that. A null request,
       * a null list, or a null list element (for example id: [null]) throws NullPointerException
       * while parsing.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val request = reader.readObject<Request>(RESPONSE_FIELDS[0]) { reader ->
            		Request(reader)
        		}!!
        val id = reader.readList<Id>(RESPONSE_FIELDS[1]) { reader2 ->
            		reader2.readObject<Id> { reader ->
                		Id(reader)
            		}
        		}!!.map { it!! }
        return Data(
          request = request,
          id = id
        )
      }
    }
  }

  /**
   * The __typename default only applies when a Request is built by hand. invoke always passes the
   * value read from the response.
   */
  data class Request(
    val __typename: String = "Core_RequestReceived",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields go to the same writer, so they merge into this object's JSON and do
      // not nest under a separate key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Request> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      operator fun invoke(reader: ResponseReader): Request {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, because the fragment fields sit directly on the
        // request object beside __typename.
        val fragments = Fragments(reader)
        return Request(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Which property is set depends on the object's __typename. A Core_ConnectionRequestReceived
     * fills only connectionRequest, a Core_MeetingRequestReceived fills only meetingRequest, and
     * any other type leaves both null.
     */
    data class Fragments(
      val connectionRequest: ConnectionRequest?,
      val meetingRequest: MeetingRequest?
    ) {
      /**
       * A null fragment writes nothing, so only the matching fragment's fields appear in the
       * output.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(connectionRequest?.marshaller())
        writer.writeFragment(meetingRequest?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived"))
            ))
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment returns null when the type condition does not match the current
          // __typename. The parsers are never run for a mismatched type.
          val connectionRequest = reader.readFragment<ConnectionRequest>(RESPONSE_FIELDS[0]) { reader ->
              		ConnectionRequest(reader)
          		}
          val meetingRequest = reader.readFragment<MeetingRequest>(RESPONSE_FIELDS[1]) { reader ->
              		MeetingRequest(reader)
          		}
          return Fragments(
            connectionRequest = connectionRequest,
            meetingRequest = meetingRequest
          )
        }
      }
    }
  }

  interface IdCore_Notification {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * One element of the list returned by Core_setNotificationsAsSeen under the alias "id". The
   * document passes a single id, so the server usually returns one element.
   */
  data class Id(
    val __typename: String = "Core_Notification",
    val asCore_RequestInterface: AsCore_RequestInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCore_RequestInterface?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived",
                "Core_ConnectionRequestSent", "Core_MeetingRequestReceived", "Core_MeetingRequestSent"))
          ))
          )

      fun Mapper(): ResponseFieldMapper<Id> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      /**
       * asCore_RequestInterface is non-null only when __typename is one of the four request types
       * listed in RESPONSE_FIELDS[1]. Any other notification type keeps just its __typename.
       */
      operator fun invoke(reader: ResponseReader): Id {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asCore_RequestInterface = reader.readFragment<AsCore_RequestInterface>(RESPONSE_FIELDS[1]) {
            reader ->
            AsCore_RequestInterface(reader)
        }
        return Id(
          __typename = __typename,
          asCore_RequestInterface = asCore_RequestInterface
        )
      }
    }
  }

  /**
   * This holds the inline "... on Core_RequestInterface { id }" selection. The id is read through
   * the ID scalar adapter into a String.
   */
  data class AsCore_RequestInterface(
    val __typename: String = "Core_RequestInterface",
    val id: String
  ): IdCore_Notification {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because index 1 was built with forCustomType, and writeCustom needs a
      // CustomTypeField to find the ID adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
          )

      fun Mapper(): ResponseFieldMapper<AsCore_RequestInterface> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
      operator fun invoke(reader: ResponseReader): AsCore_RequestInterface {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same cast as in marshaller is needed to read through the ID adapter. The !! makes a
        // missing id throw while parsing.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return AsCore_RequestInterface(
          __typename = __typename,
          id = id
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6a16495c91e4a664a7c962f817d221b7281ed72236dba810e4af921ec4b2d1d8"

    /**
     * In a Kotlin raw string, ${'$'} produces a literal $. trimMargin strips the | prefixes, then
     * minify shrinks the text before it is sent. The document also defines every fragment the two
     * root selections use, directly or through other fragments, because the server resolves
     * fragments only within the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation AcceptRequestMutation(${'$'}id: ID!) {
        |  request: Core_acceptRequest(id: ${'$'}id) {
        |    __typename
        |    ...ConnectionRequest
        |    ...MeetingRequest
        |  }
        |  id: Core_setNotificationsAsSeen(ids: [${'$'}id]) {
        |    __typename
        |    ... on Core_RequestInterface {
        |      id
        |    }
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
     * This name must match the operation name in QUERY_DOCUMENT, since Apollo sends it alongside
     * the document to pick the operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AcceptRequestMutation"
    }
  }
}
