/*
 * Describes one GraphQL query that fetches the signed-in user's schedule for a single event and
 * turns the JSON reply into typed Kotlin objects. MyScheduleQuery carries the eventId variable,
 * the query text and the request-body builders; parse hands the reply bytes to Apollo's
 * SimpleOperationResponseParser. That parser calls responseFieldMapper, which builds Data, then
 * one Agenda per list entry, then Fragments. Each level reads the fields listed in its own
 * RESPONSE_FIELDS array, and those arrays must stay in step with QUERY_DOCUMENT. The marshaller
 * methods walk the same tree in reverse to write a Data back out.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBooked
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only eventId is a constructor property, so equals, hashCode and copy compare and copy just that
 * value; the variables object below is rebuilt from it for each instance.
 */
data class MyScheduleQuery(val eventId: String) : Query<MyScheduleQuery.Data, MyScheduleQuery.Data, Operation.Variables> {
  /**
   * The variables object is derived wholly from eventId, so Java serialization skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, so callers may change the result without affecting this
    // query.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["eventId"] = this@MyScheduleQuery.eventId
      return result
    }

    // Writes eventId as the custom ID scalar, matching the $eventId: ID! declaration in
    // QUERY_DOCUMENT, so any adapter registered for CustomType.ID is applied.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@MyScheduleQuery.eventId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The mapper starts at the response root and goes through Data's companion invoke, which reads
   * the agenda list.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data is used as both the raw and the wrapped result type, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?) = data

  override fun variables(): Operation.Variables = variables

  /**
   * Passing false for autoPersistQueries and true for withQueryDocument means the body carries the
   * full query text rather than relying on the server already knowing OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets a caller request automatic persisted queries or leave out the
   * query text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Every parse overload ends here: ByteString input is first copied into an okio Buffer, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the parsed result. agenda holds one entry for each item returned by the aliased
   * Core_myEventAgendaV2 field.
   */
  data class Data(val agenda: List<Agenda>) : Operation.Data {
    // Writes the list back under the agenda response name, with each item serialized by its own
    // Agenda marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.agenda) { value: List<Agenda>?, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map ties the field's eventId argument to the operation variable of the same
       * name. The false flag marks the list as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("agenda", "Core_myEventAgendaV2",
              mapOf<String, Any?>("eventId" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "eventId"
              )),
              false,
              null
          )
      )

      /**
       * A null list or a null entry in the list makes the !! checks throw a NullPointerException,
       * so a reply must contain a non-null agenda list with no null items.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val agenda = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject { reader -> Agenda(reader) }
        }

        return Data(agenda!!.map { item -> item!! })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The default __typename is only used when an Agenda is built by hand; parsed items take the
   * value the server sends.
   */
  data class Agenda(val __typename: String = "Core_EventAgenda",
      val fragments: Fragments) {
    /**
     * Writes __typename first and then lets the fragments write their own fields into the same
     * object, matching the flat shape in which they were read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Agenda.__typename)
      this@Agenda.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is read with the same reader as __typename because the query spreads the three
       * fragments directly into the agenda item, not into a nested object.
       */
      operator fun invoke(reader: ResponseReader): Agenda {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Agenda(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Agenda> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * An agenda item is exactly one of a program slot, a user meeting or an exhibitor meeting.
     * Each property is filled only when the item's type matches that fragment's condition, so
     * callers should expect the other two to be null.
     */
    data class Fragments(val programBasicInfo: ProgramBasicInfo?,
        val userMeetingBooked: UserMeetingBooked?,
        val exhibitorMeetingBooked: ExhibitorMeetingBooked?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo?.marshaller())
        writer.writeFragment(this@Fragments.userMeetingBooked?.marshaller())
        writer.writeFragment(this@Fragments.exhibitorMeetingBooked?.marshaller())
      }

      companion object {
        /**
         * The three entries are used by position: index 0 is ProgramBasicInfo on Core_Planning, 1
         * is UserMeetingBooked and 2 is ExhibitorMeetingBooked. Reordering them without changing
         * invoke pairs a type condition with the wrong fragment parser.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("Core_Planning")))),
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("Core_UserMeetingBooked")))),
            ResponseField.forFragment("__typename", "__typename",
                listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingBooked"))))
        )

        /**
         * For example, an item whose __typename is Core_UserMeetingBooked passes only the second
         * type condition, so the result is Fragments(null, UserMeetingBooked(...), null).
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }

          val userMeetingBooked = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            UserMeetingBooked(reader)
          }

          val exhibitorMeetingBooked = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            ExhibitorMeetingBooked(reader)
          }

          return Fragments(programBasicInfo, userMeetingBooked, exhibitorMeetingBooked)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and sent in place of the query text when a request is composed
     * with automatic persisted queries. It must change whenever QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "f1ea1baf3ef9eb5839c3ad62cd00b44b885e7277014aea676e03702e14d6b42e"

    /**
     * The minifier shortens the text once, when the companion object is initialized. Every field
     * and alias in the document has to line up with the RESPONSE_FIELDS arrays here and in the
     * fragment classes, or reading the reply fails or leaves values empty.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MyScheduleQuery(\$eventId: ID!) {\n  agenda: Core_myEventAgendaV2(eventId: \$eventId) {\n    __typename\n    ...ProgramBasicInfo\n    ...UserMeetingBooked\n    ...ExhibitorMeetingBooked\n  }\n}\nfragment ProgramBasicInfo on Core_Planning {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  isBookmarked\n  htmlDescription\n  categories {\n    __typename\n    value\n    color\n  }\n  configuration {\n    __typename\n    maxSeats\n  }\n  attendees {\n    __typename\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  placeName: place\n  type\n  speakerList {\n    __typename\n    ... on Core_PublicPersonInterface {\n      firstName\n      lastName\n      organization\n    }\n  }\n  evaluation {\n    __typename\n    grade\n    comment\n  }\n  exhibitorList {\n    __typename\n    _id\n    name\n    logoUrl\n    event {\n      __typename\n      id: _id\n    }\n  }\n  event {\n    __typename\n    id: _id\n    configuration {\n      __typename\n      allowPlanningChange\n    }\n  }\n  groupBy {\n    __typename\n    name\n  }\n  canBookmark\n  bannerUrl\n  aggregation {\n    __typename\n    ... Aggregation\n  }\n  roundtable {\n    __typename\n    ...RoundtableComponent\n  }\n  liveStream {\n    __typename\n    isPublic\n  }\n  onDemand {\n    __typename\n    isPublic\n  }\n  preRecorded {\n    __typename\n    isPublic\n  }\n  format\n}\nfragment UserMeetingBooked on Core_UserMeetingBooked {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  booking {\n    __typename\n    ...UserMeetingBooking\n  }\n}\nfragment ExhibitorMeetingBooked on Core_ExhibitorMeetingBooked {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  booking {\n    __typename\n    ...ExhibitorMeetingBooking\n  }\n}\nfragment Aggregation on Core_Aggregation {\n  __typename\n  aggregationId\n  size\n  value {\n    __typename\n    ... on Core_AggregationDateValue {\n      date\n    }\n    ... on Core_AggregationTextValue {\n      text\n    }\n  }\n}\nfragment RoundtableComponent on Core_RoundtableComponent {\n  __typename\n  availableAt\n  availableUntil\n  canJoin\n  audioOnly\n  canModerate\n  moderatedStage\n  videoBackgroundImageUrl\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment UserMeetingBooking on Core_UserMeetingBooking {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  assignedUser: withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  assignedPerson: withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}")

    /**
     * Must match the operation name declared at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyScheduleQuery"
    }
  }
}
