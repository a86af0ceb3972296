package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.FieldDefinition
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.RequestInterface
import com.dravono.apps.android.coreapi.type.Core_EventPersonType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo query for one event person's profile, looked up by the single required id variable; the
 * response is parsed into Data through responseFieldMapper.
 */
data class EventPersonQuery(
  val id: String
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  /**
   * Transient keeps the anonymous Variables object out of Java serialization; it captures the
   * enclosing query and is rebuilt from id on construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map key "id" must match the $id variable declared in QUERY_DOCUMENT, or the server sees
    // the variable as missing.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes the same id as valueMap under the same key; both must stay in step when variables
    // change.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@EventPersonQuery.id)
    }
  }

  /**
   * The hash identifies this exact query text. If QUERY_DOCUMENT changes, this value has to change
   * with it, or a server that looks queries up by id may run a different query.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The full document, fragments included, is sent only when a request body is composed with
   * withQueryDocument set to true.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Composes a body that is not optimized for a CDN and that carries the query document, using the
   * given scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the overload above, but uses ScalarTypeAdapters.DEFAULT, so custom scalars fall back
   * to the default handling.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  /**
   * Gives callers full control; with withQueryDocument false, the server has only OPERATION_ID to
   * resolve the query.
   */
  override fun composeRequestBody(optimizeForCdn: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this, optimizeForCdn, withQueryDocument, scalarTypeAdapters)

  /**
   * Data needs no wrapping, so the parsed value is returned as it is, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same Variables instance on every call, so its values always reflect the id this
   * query was built with.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Parses with the default scalar adapters; malformed or truncated input surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Stream variant of the parse above; it reads from the given source and uses the default
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so that both input kinds share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * All parse overloads end here; the parser builds Data through responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Each call returns a new mapper that builds the root Data from the response reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data(reader) }

  /**
   * Constants shared by every instance; none of them depend on id.
   */
  companion object {
    const val OPERATION_ID: String =
        "8231927092ebbe4121a5590f7d7814f1a82b6f616ae47e604507fbdd6738df1a"

    /**
     * Each fragment spread in the query, such as ...UserInfo, needs its fragment definition
     * included below, or the server rejects the document. The text is minified once, when the
     * class is loaded.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
          |query EventPersonQuery(${'$'}id: ID!) {
          |  profile: Core_eventPersonDetails(id: ${'$'}id) {
          |    __typename
          |    id
          |    userId
          |    firstName
          |    lastName
          |    photoUrl
          |    jobTitle
          |    secondJobTitle
          |    organization
          |    email
          |    userInfo {
          |      __typename
          |      ...UserInfo
          |      company {
          |        __typename
          |        ...Company
          |      }
          |      pendingRequests {
          |        __typename
          |        ...Request
          |      }
          |    }
          |    event {
          |      __typename
          |      ...EventBasicInfo
          |    }
          |    biography
          |    tags
          |    websiteUrl
          |    address {
          |      __typename
          |      ...Address
          |    }
          |    mobilePhone {
          |      __typename
          |      formattedNumber
          |    }
          |    landlinePhone {
          |      __typename
          |      formattedNumber
          |    }
          |    socialNetworks {
          |      __typename
          |      ...SocialNetwork
          |    }
          |    memberOnBravano {
          |      __typename
          |      ...BasicExhibitorInfo
          |    }
          |    connectionInfo {
          |      __typename
          |      vcardUrl
          |      connectedAt
          |      isScanned
          |      note
          |      rating
          |      tags {
          |        __typename
          |        value
          |      }
          |      connectedAtEvent {
          |        __typename
          |        id: _id
          |        title
          |      }
          |    }
          |    attendeeOnPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    speakerOnPlannings {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    pastMeetings: meetings(isPast: true, status: [CONFIRMED]) {
          |      __typename
          |      ...Meeting
          |    }
          |    fields {
          |      __typename
          |      ... FieldUnion
          |    }
          |    type {
          |      __typename
          |      value
          |    }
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
          |fragment ProgramBasicInfo on Core_Planning {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  isBookmarked
          |  htmlDescription
          |  categories {
          |    __typename
          |    value
          |    color
          |  }
          |  configuration {
          |    __typename
          |    maxSeats
          |  }
          |  attendees {
          |    __typename
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
          |  }
          |  placeName: place
          |  type
          |  speakerList {
          |    __typename
          |    ... on Core_PublicPersonInterface {
          |      firstName
          |      lastName
          |      organization
          |    }
          |  }
          |  evaluation {
          |    __typename
          |    grade
          |    comment
          |  }
          |  exhibitorList {
          |    __typename
          |    _id
          |    name
          |    logoUrl
          |    event {
          |      __typename
          |      id: _id
          |    }
          |  }
          |  event {
          |    __typename
          |    id: _id
          |    configuration {
          |      __typename
          |      allowPlanningChange
          |    }
          |  }
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  canBookmark
          |  bannerUrl
          |  aggregation {
          |    __typename
          |    ... Aggregation
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  liveStream {
          |    __typename
          |    isPublic
          |  }
          |  onDemand {
          |    __typename
          |    isPublic
          |  }
          |  preRecorded {
          |    __typename
          |    isPublic
          |  }
          |  format
          |}
          |fragment Aggregation on Core_Aggregation {
          |  __typename
          |  aggregationId
          |  size
          |  value {
          |    __typename
          |    ... on Core_AggregationDateValue {
          |      date
          |    }
          |    ... on Core_AggregationTextValue {
          |      text
          |    }
          |  }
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
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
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
          |fragment FieldUnion on Core_FieldUnion {
          |  __typename
          |  ...FieldInterface
          |  ...NumberField
          |  ...DateField
          |  ...UrlField
          |  ...TextField
          |  ...LongTextField
          |  ...SelectField
          |  ...MultipleSelectField
          |  ...MultipleTextField
          |  ...MediaField
          |  ...TreeField
          |}
          |fragment FieldInterface on Core_FieldInterface {
          |  __typename
          |  id
          |  name
          |  isEditable
          |  section {
          |    __typename
          |    name
          |  }
          |}
          |fragment NumberField on Core_NumberField {
          |  __typename
          |  value {
          |    __typename
          |    number
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment DateField on Core_DateField {
          |  __typename
          |  id
          |  name
          |  value {
          |    __typename
          |    date
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment UrlField on Core_UrlField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TextField on Core_TextField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    placeholder
          |    maxCharacters
          |    ...FieldDefinition
          |  }
          |}
          |fragment LongTextField on Core_LongTextField {
          |  __typename
          |  value {
          |    __typename
          |    longText
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    placeholder
          |    maxCharacters
          |  }
          |}
          |fragment SelectField on Core_SelectField {
          |  __typename
          |  value {
          |    __typename
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        value
          |        language
          |      }
          |    }
          |  }
          |}
          |fragment MultipleSelectField on Core_MultipleSelectField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    text
          |    value
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |    selectOptions {
          |      __typename
          |      text
          |      value
          |      translations {
          |        __typename
          |        language
          |        value
          |      }
          |    }
          |  }
          |}
          |fragment MultipleTextField on Core_MultipleTextField {
          |  __typename
          |  values {
          |    __typename
          |    text
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxCharacters
          |    maxChoices
          |  }
          |}
          |fragment MediaField on Core_MediaField {
          |  __typename
          |  value {
          |    __typename
          |    url
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |  }
          |}
          |fragment TreeField on Core_TreeField {
          |  __typename
          |  values {
          |    __typename
          |    id
          |    path {
          |      __typename
          |      value
          |      text
          |    }
          |  }
          |  definition {
          |    __typename
          |    ...FieldDefinition
          |    maxChoices
          |  }
          |}
          |fragment FieldDefinition on Core_FieldDefinitionInterface {
          |  __typename
          |  id
          |  name
          |  nameTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  placeholder
          |  placeholderTranslations {
          |    __typename
          |    value
          |    language
          |  }
          |  section {
          |    __typename
          |    description
          |    id
          |    name
          |  }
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
        """.trimMargin())

    /**
     * Name reported to Apollo; it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventPersonQuery"
    }
  }

  /**
   * Root of the response. profile is null when the server returns no person for the id.
   */
  data class Data(
    val profile: Profile?
  ) : Operation.Data {
    /**
     * Mirrors the "profile" alias selection. id and event are non-null, so a response missing
     * either fails to parse; all other fields may be null.
     */
    data class Profile(
      val __typename: String = "Core_EventPerson",
      /**
       * Node global identifier
       */
      val id: String,
      /**
       * The id of the user linked to this event person
       */
      val userId: String?,
      /**
       * The firstname of the person
       */
      val firstName: String?,
      /**
       * The lastname of the person
       */
      val lastName: String?,
      /**
       * The profile picture url of the person
       */
      val photoUrl: String?,
      /**
       * The job title of the person
       */
      val jobTitle: String?,
      /**
       * The second job title of the person
       */
      val secondJobTitle: String?,
      /**
       * The organisation of the person
       */
      val organization: String?,
      /**
       * The person's email address
       */
      val email: String?,
      /**
       * Information about the linked user
       */
      val userInfo: UserInfo?,
      /**
       * The event this person is registered in
       */
      val event: Event,
      /**
       * The person's biography
       */
      val biography: String?,
      /**
       * The person's tags
       */
      val tags: List<Any?>?,
      /**
       * The person's web site url
       */
      val websiteUrl: String?,
      /**
       * The person's address
       */
      val address: Address?,
      /**
       * The person's mobile phone
       */
      val mobilePhone: MobilePhone?,
      /**
       * The person's landline phone
       */
      val landlinePhone: LandlinePhone?,
      /**
       * An array social networks of the person
       */
      val socialNetworks: List<SocialNetwork?>?,
      /**
       * An array of public bravano people is member(s) of
       */
      val memberOnBravano: List<MemberOnExhibitor?>?,
      /**
       * The connection details of the person
       */
      val connectionInfo: ConnectionInfo?,
      /**
       * The plannings where the person is an attendee
       */
      val attendeeOnPlannings: List<AttendeeOnPlanning?>?,
      /**
       * The plannings where the person is a speaker
       */
      val speakerOnPlannings: List<SpeakerOnPlanning?>?,
      /**
       * The person's list of meetings
       */
      val pastMeetings: List<PastMeeting?>?,
      /**
       * The person's list of field
       */
      val fields: List<Field?>?,
      /**
       * The person type
       */
      val type: Type?
    ) {
      /**
       * Holds the spread UserInfo fragment together with the company and pendingRequests
       * selections that sit next to it.
       */
      data class UserInfo(
        val __typename: String = "Core_UserInfo",
        val fragments: Fragments
      ) {
        /**
         * userInfo is non-null because the fragment always applies to Core_UserInfo; company and
         * pendingRequests follow the nullability of their fields.
         */
        data class Fragments(
          val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo,
          val company: Company?,
          val pendingRequests: List<PendingRequest?>?
        ) {
          data class Company(
            val __typename: String = "Core_Company",
            val fragments: Fragments
          ) {
            data class Fragments(
              val company: com.dravono.apps.android.coreapi.fragment.Company
            )
          }

          /**
           * Union-like holder: at most one of the four members is expected to be set, chosen by
           * the concrete __typename of the request; the rest stay null.
           */
          data class PendingRequest(
            val __typename: String = "Core_Request",
            val connectionRequestReceived: ConnectionRequestReceived?,
            val connectionRequestSent: ConnectionRequestSent?,
            val meetingRequestReceived: MeetingRequestReceived?,
            val meetingRequestSent: MeetingRequestSent?
          ) {
            /**
             * Set only when the request's concrete type is Core_ConnectionRequestReceived.
             */
            data class ConnectionRequestReceived(
              val __typename: String = "Core_ConnectionRequestReceived",
              val fragments: Fragments
            ) {
              data class Fragments(
                val requestInterface: RequestInterface
              )
            }

            /**
             * Set only when the request's concrete type is Core_ConnectionRequestSent.
             */
            data class ConnectionRequestSent(
              val __typename: String = "Core_ConnectionRequestSent",
              val fragments: Fragments
            ) {
              data class Fragments(
                val requestInterface: RequestInterface
              )
            }

            /**
             * Meeting requests also carry the meeting itself, selected through the Meeting
             * fragment.
             */
            data class MeetingRequestReceived(
              val __typename: String = "Core_MeetingRequestReceived",
              val meeting: Meeting?,
              val fragments: Fragments
            ) {
              /**
               * Wrapper for the meeting attached to a received meeting request.
               */
              data class Meeting(
                val __typename: String = "Core_Meeting",
                val fragments: Fragments
              ) {
                data class Fragments(
                  val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
                )
              }

              data class Fragments(
                val requestInterface: RequestInterface
              )
            }

            /**
             * Same shape as MeetingRequestReceived, used for requests the person sent.
             */
            data class MeetingRequestSent(
              val __typename: String = "Core_MeetingRequestSent",
              val meeting: Meeting?,
              val fragments: Fragments
            ) {
              /**
               * Wrapper for the meeting attached to a sent meeting request.
               */
              data class Meeting(
                val __typename: String = "Core_Meeting",
                val fragments: Fragments
              ) {
                data class Fragments(
                  val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
                )
              }

              data class Fragments(
                val requestInterface: RequestInterface
              )
            }
          }
        }
      }

      /**
       * Non-null in Profile, so every parsed profile carries its event's basic info.
       */
      data class Event(
        val __typename: String = "Core_Event",
        val fragments: Fragments
      ) {
        data class Fragments(
          val eventBasicInfo: EventBasicInfo
        )
      }

      /**
       * The fields of the address come only from the spread Address fragment.
       */
      data class Address(
        val __typename: String = "Core_Address",
        val fragments: Fragments
      ) {
        data class Fragments(
          val address: com.dravono.apps.android.coreapi.fragment.Address
        )
      }

      /**
       * Mobile and landline share the Core_PersonPhone type but are kept as separate classes, one
       * per selection.
       */
      data class MobilePhone(
        val __typename: String = "Core_PersonPhone",
        /**
         * The formatted phone number to display
         */
        val formattedNumber: String?
      )

      data class LandlinePhone(
        val __typename: String = "Core_PersonPhone",
        /**
         * The formatted phone number to display
         */
        val formattedNumber: String?
      )

      /**
       * Each social network is read through the SocialNetwork fragment.
       */
      data class SocialNetwork(
        val __typename: String = "Core_SocialNetwork",
        val fragments: Fragments
      ) {
        data class Fragments(
          val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
        )
      }

      /**
       * Bravano the person is a member of, read through BasicExhibitorInfo.
       */
      data class MemberOnExhibitor(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
      ) {
        data class Fragments(
          val basicExhibitorInfo: BasicExhibitorInfo
        )
      }

      /**
       * The selection is written inline rather than as a fragment, so these fields are declared
       * directly on this class.
       */
      data class ConnectionInfo(
        val __typename: String = "Core_ConnectionInfo",
        val vcardUrl: String?,
        val connectedAt: Int?,
        val isScanned: Boolean?,
        /**
         * The note written in the connection record
         */
        val note: String?,
        /**
         * The rating of the connection
         */
        val rating: Int?,
        /**
         * The list of tags of the connection record
         */
        val tags: List<Tag?>?,
        val connectedAtEvent: ConnectedAtEvent?
      ) {
        /**
         * A tag on the connection record; only its value is selected.
         */
        data class Tag(
          val __typename: String = "Core_Tag",
          val value: String?
        )

        /**
         * id is non-null because the query aliases the event's _id to id.
         */
        data class ConnectedAtEvent(
          val __typename: String = "Core_Event",
          val id: String,
          val title: String?
        )
      }

      /**
       * Attendee and speaker plannings use the same ProgramBasicInfo fragment but separate
       * classes.
       */
      data class AttendeeOnPlanning(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
      ) {
        data class Fragments(
          val programBasicInfo: ProgramBasicInfo
        )
      }

      /**
       * Speaker counterpart of AttendeeOnPlanning, with the same shape.
       */
      data class SpeakerOnPlanning(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
      ) {
        data class Fragments(
          val programBasicInfo: ProgramBasicInfo
        )
      }

      /**
       * Holds only the meetings selected with isPast true and status [CONFIRMED], under the
       * pastMeetings alias.
       */
      data class PastMeeting(
        val __typename: String = "Core_Meeting",
        val fragments: Fragments
      ) {
        data class Fragments(
          val meeting: Meeting
        )
      }

      /**
       * value is null when the type is absent or cannot be mapped to Core_EventPersonType.
       */
      data class Type(
        val __typename: String = "Core_EventPersonType",
        val value: Core_EventPersonType?
      )

      /**
       * Each member is set only when the field's concrete type matches that fragment's type
       * condition. fieldInterface can be set alongside one of the concrete field kinds.
       */
      data class Field(
        val __typename: String = "Core_FieldUnion",
        val fieldInterface: FieldInterface?,
        val numberField: NumberField?,
        val dateField: DateField?,
        val urlField: UrlField?,
        val textField: TextField?,
        val longTextField: LongTextField?,
        val selectField: SelectField?,
        val multipleSelectField: MultipleSelectField?,
        val multipleTextField: MultipleTextField?,
        val mediaField: MediaField?,
        val treeField: TreeField?
      ) {
        /**
         * Common id, name and editability data shared by every field kind.
         */
        data class FieldInterface(
          val __typename: String = "Core_FieldInterface",
          val fragments: Fragments
        ) {
          data class Fragments(
            val fieldInterface: com.dravono.apps.android.coreapi.fragment.FieldInterface
          )
        }

        /**
         * Numeric custom field; the number is read as a Double.
         */
        data class NumberField(
          val __typename: String = "Core_NumberField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_NumberFieldValue",
            val number: Double?
          )

          data class Definition(
            val __typename: String = "Core_NumberFieldDefinition",
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * Unlike the other field kinds, DateField selects id and name directly, so they appear
         * here as well as in fieldInterface.
         */
        data class DateField(
          val __typename: String = "Core_DateField",
          val id: String,
          val name: String?,
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_DateFieldValue",
            val date: String?
          )

          data class Definition(
            val __typename: String = "Core_DateFieldDefinition",
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * When value is present, url is non-null.
         */
        data class UrlField(
          val __typename: String = "Core_UrlField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_UrlFieldValue",
            val url: String
          )

          data class Definition(
            val __typename: String = "Core_UrlFieldDefinition",
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * placeholder and maxCharacters are selected next to the FieldDefinition fragment, which
         * also selects placeholder.
         */
        data class TextField(
          val __typename: String = "Core_TextField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_TextFieldValue",
            val text: String?
          )

          data class Definition(
            val __typename: String = "Core_TextFieldDefinition",
            val placeholder: String?,
            val maxCharacters: Int?,
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * Same data as TextField's definition; only the selection order differs, which is why the
         * constructor order differs.
         */
        data class LongTextField(
          val __typename: String = "Core_LongTextField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_LongTextFieldValue",
            val longText: String?
          )

          data class Definition(
            val __typename: String = "Core_LongTextFieldDefinition",
            val fragments: Fragments,
            val placeholder: String?,
            val maxCharacters: Int?
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * A single-choice field; value holds the chosen option's text and value.
         */
        data class SelectField(
          val __typename: String = "Core_SelectField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_SelectFieldValue",
            val text: String?,
            val value: String?
          )

          data class Definition(
            val __typename: String = "Core_SelectFieldDefinition",
            val fragments: Fragments,
            val selectOptions: List<SelectOption?>?
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )

            /**
             * text, value and the translations list are all non-null; individual translations may
             * be null.
             */
            data class SelectOption(
              val __typename: String = "Core_SelectFieldOption",
              val text: String,
              /**
               * This is the value of the select field option
               */
              val value: String,
              val translations: List<Translation?>
            ) {
              data class Translation(
                val __typename: String = "Core_SelectFieldOptionTranslations",
                val value: String?,
                val language: String
              )
            }
          }
        }

        /**
         * Multi-choice field; each selected value has a non-null id and value.
         */
        data class MultipleSelectField(
          val __typename: String = "Core_MultipleSelectField",
          val values: List<Value?>?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_MultipleSelectFieldValue",
            val id: String,
            val text: String?,
            val value: String
          )

          data class Definition(
            val __typename: String = "Core_MultipleSelectFieldDefinition",
            val fragments: Fragments,
            val maxChoices: Int?,
            val selectOptions: List<SelectOption?>?
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )

            /**
             * Same shape as SelectField's option, but the Translation properties come in the
             * query's language-then-value order.
             */
            data class SelectOption(
              val __typename: String = "Core_SelectFieldOption",
              val text: String,
              /**
               * This is the value of the select field option
               */
              val value: String,
              val translations: List<Translation?>
            ) {
              data class Translation(
                val __typename: String = "Core_SelectFieldOptionTranslations",
                val language: String,
                val value: String?
              )
            }
          }
        }

        /**
         * Each entry in values carries non-null text.
         */
        data class MultipleTextField(
          val __typename: String = "Core_MultipleTextField",
          val values: List<Value?>?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_MultipleTextFieldValue",
            val text: String
          )

          data class Definition(
            val __typename: String = "Core_MultipleTextFieldDefinition",
            val fragments: Fragments,
            val maxCharacters: Int?,
            val maxChoices: Int?
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * When value is present, url is non-null.
         */
        data class MediaField(
          val __typename: String = "Core_MediaField",
          val value: Value?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_MediaFieldValue",
            val url: String
          )

          data class Definition(
            val __typename: String = "Core_MediaFieldDefinition",
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }

        /**
         * Each selected value keeps its full label path, ordered as the server returns it.
         */
        data class TreeField(
          val __typename: String = "Core_TreeField",
          val values: List<Value?>?,
          val definition: Definition?
        ) {
          data class Value(
            val __typename: String = "Core_TreeFieldValue",
            val id: String,
            val path: List<Path>
          ) {
            data class Path(
              val __typename: String = "Core_TreeFieldLabelValue",
              val value: String,
              val text: String?
            )
          }

          data class Definition(
            val __typename: String = "Core_TreeFieldDefinition",
            val maxChoices: Int?,
            val fragments: Fragments
          ) {
            data class Fragments(
              val fieldDefinition: FieldDefinition
            )
          }
        }
      }
    }
  }
}
