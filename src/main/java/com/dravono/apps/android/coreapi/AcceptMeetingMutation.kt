/*
 * Defines a GraphQL mutation that accepts a meeting by its ID through an Apollo client, together
 * with the typed model of its response. The meetingId property feeds the variables object, which
 * composeRequestBody serializes alongside the minified query text. Responses go from parse into
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data reads Meeting,
 * and Meeting reads its Fragments from that same reader. The marshallers run the other way,
 * writing Data, then Meeting, then the optional UserMeetingBooked fragment back out field by
 * field.
 */
package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * meetingId is the only input, and because this is a data class, two mutations with the same ID
 * compare equal.
 */
data class AcceptMeetingMutation(
    val meetingId: String
) : Mutation<AcceptMeetingMutation.Data, AcceptMeetingMutation.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller both expose the single key "meetingId", which matches the $meetingId
    // variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["meetingId"] = meetingId
    }

    // The value is written through CustomType.ID rather than as a plain string, so the scalar
    // adapter supplied for ID decides its form in the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> writer.writeCustom("meetingId",
        CustomType.ID, meetingId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  /**
   * This builds Data exactly as Data.Mapper() does, so every parse path ends in Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
  }

  /**
   * The data type and the wrapped type are the same here, so the value passes through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so that byte input and stream input share one parsing
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads that take no adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true mean no automatic persisted query and the full query document in
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(val meeting: Meeting) : Operation.Data {
    // The single meeting object is written under RESPONSE_FIELDS[0], and Meeting's own marshaller
    // writes its contents.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> RESPONSE_FIELDS[0].let{ field ->
        writer.writeObject(field, this.meeting.marshaller())
    }
    }

    companion object {
      /**
       * The response name "meeting" is the alias used in QUERY_DOCUMENT, while Core_acceptMeeting
       * is the server field. Its id argument is bound to the meetingId variable, and false marks
       * the field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("meeting", "Core_acceptMeeting",
            mapOf("id" to mapOf("kind" to "Variable", "variableName" to "meetingId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes parsing throw a NullPointerException if meeting comes back null.
        return Data(reader.readObject<Meeting>(RESPONSE_FIELDS[0]) { reader -> Meeting(reader) }!! )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  /**
   * __typename defaults to the union name, but a parsed instance holds whatever concrete type the
   * response reported, for example Core_UserMeetingBooked.
   */
  data class Meeting(val __typename: String = "Core_MeetingBookedUnion", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // This mirrors invoke: __typename is written first, then the fragment's fields go into the
        // same object.
        writer -> writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader, so the fragment's fields sit beside __typename in
       * one JSON object rather than in a nested one.
       */
      operator fun invoke(reader: ResponseReader): Meeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Meeting (
          __typename = __typename,
          fragments = fragments!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { responseReader ->
        Meeting(responseReader)
      }
    }

    /**
     * userMeetingBooked is null for any type other than Core_UserMeetingBooked.
     */
    data class Fragments(val userMeetingBooked: UserMeetingBooked?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // When the fragment is absent, null is passed as the marshaller.
          writer -> writer.writeFragment(this.userMeetingBooked?.marshaller())
      }

    companion object {
        // The fragment is only read when the object's type is Core_UserMeetingBooked
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_UserMeetingBooked"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // UserMeetingBooked is built from the same reader as the surrounding Meeting, not from a
          // nested object.
          val userMeetingBooked = reader.readFragment<UserMeetingBooked>(RESPONSE_FIELDS[0]) { reader -> UserMeetingBooked(reader) }
          return Fragments(
              userMeetingBooked = userMeetingBooked 
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "96ba7296cc3d82c72c37081f0d3ae5a4943c04545fd7b2675e259a4c96d50c8e"

    /**
     * In the raw string, ${'$'} yields a literal $ that would otherwise start a Kotlin template.
     * trimMargin strips each line up to its |, and minify compacts the whitespace. The spread of
     * UserMeetingBooked pulls in every fragment defined after it, so all of them are sent in the
     * one document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation AcceptMeetingMutation(${'$'}meetingId: ID!) {
    |  meeting: Core_acceptMeeting(id: ${'$'}meetingId) {
    |    __typename
    |    ...UserMeetingBooked
    |  }
    |}
    |fragment UserMeetingBooked on Core_UserMeetingBooked {
    |  __typename
    |  id
    |  starts(format: ISO8601)
    |  ends(format: ISO8601)
    |  booking {
    |    __typename
    |    ...UserMeetingBooking
    |  }
    |}
    |fragment UserMeetingBooking on Core_UserMeetingBooking {
    |  __typename
    |  status
    |  place {
    |    __typename
    |    ...MeetingPlace
    |  }
    |  withUser {
    |    __typename
    |    ...BasicUserInfo
    |  }
    |  withPerson {
    |    __typename
    |    ...BasicEventPersonInfo
    |  }
    |}
    |fragment MeetingPlace on Core_MeetingPlace {
    |  __typename
    |  id
    |  name
    |  group
    |  capacity
    |  isVirtual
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
    """.trimMargin())

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AcceptMeetingMutation"
    }
  }
}
