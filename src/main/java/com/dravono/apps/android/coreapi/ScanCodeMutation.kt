/*
 * Wraps one GraphQL mutation for the Apollo Android client. It sends a scanned code, with an
 * optional event id and optional connection data, and reads back a typed result. The constructor
 * values reach the request through the variables object: valueMap exposes them as a map, and
 * marshaller writes them into the body that composeRequestBody builds next to the minified query
 * text. Responses go the other way. SimpleOperationResponseParser calls responseFieldMapper, which
 * walks Data, then Core_scanCode, then Fragments, and ends in the ScanCodeResult fragment parser.
 * Instances are immutable data classes, and the companion holds only constants.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import com.dravono.apps.android.coreapi.type.Core_ConnectionDataInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only code is required. eventId and connectionData default to Input.absent(), so they are left
 * out of the variables altogether. A defined Input whose value is null is still sent, as an
 * explicit null.
 */
data class ScanCodeMutation (
  val code : String,
  val eventId : Input<String> = Input.absent(),
  val connectionData : Input<Core_ConnectionDataInput> = Input.absent()
) : Mutation<ScanCodeMutation.Data, ScanCodeMutation.Data, Operation.Variables> {
  /**
   * The same constant id is returned for every instance, whatever its variables, so it identifies
   * the operation's text and not a particular call.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Data is both the parsed type and the wrapped type, so no conversion is needed and the value
   * passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For example, ScanCodeMutation("abc") gives {"code": "abc"}. Adding eventId =
    // Input.fromNullable("e1") gives {"code": "abc", "eventId": "e1"}.
    override fun valueMap(): Map<String, Any?> {
          val result = mutableMapOf<String, Any?>()
          result["code"] = code
          if (eventId.defined) {
            result["eventId"] = eventId.value
          }
          if (connectionData.defined) {
            result["connectionData"] = connectionData.value
          }
          return result
        }

    // Writes the same keys, under the same defined checks as valueMap, so the request body and the
    // variable map agree.
    override fun marshaller(): InputFieldMarshaller =
    InputFieldMarshaller { writer ->
      writer.writeString("code", code)
      if (eventId.defined) {
        // eventId goes through the CustomType.ID scalar adapter, so its encoding depends on the
        // ScalarTypeAdapters handed to composeRequestBody.
        writer.writeCustom("eventId", CustomType.ID, eventId.value)
      }
      if (connectionData.defined) {
        // The input object serializes itself through its own marshaller. A defined but null value
        // passes null to writeObject.
        writer.writeObject("connectionData", (connectionData.value)?.marshaller())
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The other parse overloads all end here. ByteStrings are wrapped in an okio Buffer, and a
   * missing adapter set falls back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)
  /**
   * Always embeds the full query document and turns automatic persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose( operation = this, autoPersistQueries = false,
      withQueryDocument = true,
  scalarTypeAdapters = scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)
    /**
     * The caller decides whether to use automatic persisted queries and whether to include the
     * document text. This overload passes both choices straight to the composer.
     */
    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument, operation = this,
    scalarTypeAdapters = scalarTypeAdapters)

  /**
   * The root of the response holds a single non-null object field.
   */
  data class Data(
    val core_scanCode : Core_scanCode
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_scanCode.marshaller())
    }

    companion object {
      /**
       * The field is read and written under the name Core_scanCode. Each argument points to the
       * variable of the same name, false marks the field as non-optional, and null means it has no
       * conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("Core_scanCode", "Core_scanCode", mapOf("code" to
            mapOf("kind" to "Variable", "variableName" to "code"), "connectionData" to
            mapOf("kind" to "Variable", "variableName" to "connectionData"), "eventId" to
            mapOf("kind" to "Variable", "variableName" to "eventId")), false, null)
      )
      /**
       * This mapper is what responseFieldMapper returns, and it is the entry point for response
       * parsing.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the server returns null for Core_scanCode,
        // instead of building Data with a missing value.
        val core_scanCode = reader.readObject<Core_scanCode>(RESPONSE_FIELDS[0]) { reader ->
            Core_scanCode.invoke(reader) }!!
        return Data(core_scanCode = core_scanCode)
      }
    }
  }

  /**
   * __typename defaults to Core_ScanCodeResult when the object is built by hand. Parsing always
   * replaces it with the value the server sent.
   */
  data class Core_scanCode(
    val __typename : String = "Core_ScanCodeResult",
    val fragments : Fragments
  ) {
    /**
     * __typename and the fragment's fields go to the same writer with no extra nesting, which
     * mirrors the ...ScanCodeResult spread in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment as its own typed object, parsed from the same JSON object as its parent.
     */
    data class Fragments(
      val scanCodeResult : ScanCodeResult
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(scanCodeResult.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed by __typename, so the reader can choose the fragment from
         * the object's concrete type.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // ScanCodeResult.invoke reads from the reader it is given for this same object. The !!
          // throws if the fragment read yields null.
          val scanCodeResult: ScanCodeResult =
              reader.readFragment<ScanCodeResult>(RESPONSE_FIELDS[0]) { reader ->
              ScanCodeResult.invoke(reader) }!!
          return Fragments(scanCodeResult = scanCodeResult)
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      ,
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Not used by the parent Data, which calls invoke directly. It is kept for callers that need
       * a standalone mapper.
       */
      fun Mapper(): ResponseFieldMapper<Core_scanCode> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): Core_scanCode {
        // __typename must be present; a null value throws at the !!. The fragments are then read
        // from the same reader, so the typename and the fragment fields come from one JSON object.
        return Core_scanCode(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Core_scanCode.Fragments.invoke(reader))
      }
    }
  }
  companion object {
    /**
     * A fixed hash string identifying this operation. It is used as-is and is not computed at
     * runtime.
     */
    const val OPERATION_ID: String =
        "88b4b94b57a96703b729783184b9f25eb9a0ee24ba2737ddf1d1e6f43929d37e"

    /**
     * trimMargin removes everything up to each leading "|". ${'$'} produces a literal dollar sign,
     * because a bare $ would start a Kotlin string template. The text holds the mutation plus
     * every fragment it spreads, directly or through other fragments, because GraphQL needs all
     * fragment definitions in the same document. minify then compacts the whitespace before the
     * text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation ScanCodeMutation(${'$'}code: String!, ${'$'}eventId: ID, ${'$'}connectionData: Core_ConnectionDataInput) {
        |  Core_scanCode(code: ${'$'}code, connectionData: ${'$'}connectionData, eventId: ${'$'}eventId) {
        |    __typename
        |    ...ScanCodeResult
        |  }
        |}
        |fragment ScanCodeResult on Core_ScanCodeResult {
        |  __typename
        |  ... on Core_ScanCodeEventPerson {
        |    isNewConnection
        |    person {
        |      __typename
        |      ...BasicEventPersonInfo
        |    }
        |  }
        |  ... on Core_ScanCodeFailure {
        |    errorRedirectUrl
        |    errorCode
        |  }
        |  ... on Core_ScanCodeMe {
        |    me {
        |      __typename
        |      ...SelfUser
        |    }
        |  }
        |  ... on Core_ScanCodeUser {
        |    isNewConnection
        |    user {
        |      __typename
        |      ...PublicUser
        |    }
        |  }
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
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        |fragment SelfUser on Core_SelfUser {
        |  __typename
        |  phoneNumbers {
        |    __typename
        |    type
        |    formattedNumber
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ... Address
        |  }
        |  ...PublicUser
        |}
        |fragment PublicUser on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  biography
        |  labels
        |  socialNetworks {
        |    __typename
        |    ...SocialNetwork
        |  }
        |  exhibitorList {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  pendingRequests {
        |    __typename
        |    ...Request
        |  }
        |  commonConnections(first: 5) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...BasicUserInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
        |    }
        |  }
        |  ...PublicPerson
        |}
        |fragment Address on Core_Address {
        |  __typename
        |  street
        |  city
        |  type
        |  zipCode
        |  state
        |  country
        |  place
        |}
        |fragment PublicPerson on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  biography
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  company {
        |    __typename
        |    ...Company
        |  }
        |}
        |fragment SocialNetwork on Core_SocialNetwork {
        |  __typename
        |  profile
        |  type
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |}
        |fragment Request on Core_Request {
        |  __typename
        |  ... on Core_ConnectionRequestReceived {
        |    ...RequestInterface
        |  }
        |  ... on Core_ConnectionRequestSent {
        |    ...RequestInterface
        |  }
        |  ... on Core_MeetingRequestReceived {
        |    ...RequestInterface
        |    meeting {
        |      __typename
        |      ...Meeting
        |    }
        |  }
        |  ... on Core_MeetingRequestSent {
        |    ...RequestInterface
        |    meeting {
        |      __typename
        |      ...Meeting
        |    }
        |  }
        |}
        |fragment RequestInterface on Core_RequestInterface {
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
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  message
        |  sentAt(format: ISO8601)
        |  seen
        |  status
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
        |fragment Meeting on Core_Meeting {
        |  __typename
        |  id
        |  beginsAt(format: ISO8601)
        |  endsAt(format: ISO8601)
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  status
        |  userRating
        |  event {
        |    __typename
        |    title
        |  }
        |  roundtable {
        |    __typename
        |    ...RoundtableComponent
        |  }
        |  organizer {
        |    __typename
        |    id
        |  }
        |  participants {
        |    __typename
        |    ...MeetingParticipant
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
        |fragment RoundtableComponent on Core_RoundtableComponent {
        |  __typename
        |  availableAt
        |  availableUntil
        |  canJoin
        |  audioOnly
        |  canModerate
        |  moderatedStage
        |  videoBackgroundImageUrl
        |}
        |fragment MeetingParticipant on Core_MeetingParticipant {
        |  __typename
        |  id
        |  status
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  person {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
        |}
        """.trimMargin())

    /**
     * The name matches the mutation's name in QUERY_DOCUMENT. It is shared by every instance
     * because it sits in the companion.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ScanCodeMutation"
    }
  }
}
