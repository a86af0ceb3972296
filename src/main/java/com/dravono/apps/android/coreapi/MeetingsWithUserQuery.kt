/*
 * Describes one GraphQL query that takes a user id and an event id and fetches four things in a
 * single request: the user's name and self flag, the event's basic info, the user's open meetings
 * and the user's confirmed meetings at that event. The outer class holds the two variables, writes
 * them into the request body and sends them along with the query text. Each parse overload passes
 * the response down to SimpleOperationResponseParser. That parser drives Data.invoke through the
 * response field mapper. Every nested type reads its fields in the order of its RESPONSE_FIELDS
 * array and writes them back in the same order through its marshaller.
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.UserMeeting
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Instances with the same userId and eventId compare equal as data classes. Both values are sent
 * as non-null GraphQL IDs, as declared in the query signature.
 */
data class MeetingsWithUserQuery(val userId: String, val eventId: String) : Query<MeetingsWithUserQuery.Data, MeetingsWithUserQuery.Data, Operation.Variables>
{
  /**
   * Returns the same literal as the OPERATION_ID constant, so the two must be changed together.
   */
  override fun operationId(): String = "06cbd95d5ece34fd750ff27544e9f9ef179ca8c2cf1410ce380923b4c5e7dc98"
  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun name(): OperationName = OPERATION_NAME
  /**
   * Data is both the raw and the wrapped result type, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun variables(): Operation.Variables = variables
  /**
   * Parsing builds the root Data from the top-level reader through this mapper, so any change to
   * Data.invoke takes effect here.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The written names must match the $userId and $eventId declarations in QUERY_DOCUMENT.
    // Renaming one side alone would send variables the query never reads.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userId", this@MeetingsWithUserQuery.userId)
      writer.writeString("eventId", this@MeetingsWithUserQuery.eventId)
    }

    // Builds a new map on every call with the same two keys that marshaller writes.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["userId"] = userId
      result["eventId"] = eventId
      return result
    }
  }

  /**
   * Composes the request body for this [MeetingsWithUserQuery] with the default scalar adapters
   */
  override fun composeRequestBody(): ByteString {
    // Sends the full query text with persisted queries turned off and the default scalar adapters.
    return OperationRequestBodyComposer.compose(
    operation = this@MeetingsWithUserQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * Composes the request body for this [MeetingsWithUserQuery]
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Same flags as the no-argument overload, except that the caller supplies the scalar adapters.
    return OperationRequestBodyComposer.compose(
    operation = this@MeetingsWithUserQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Composes the request body for this [MeetingsWithUserQuery]
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // The only overload that lets the caller choose the persisted-query and query-document flags.
    // Both flags are passed through unchanged.
    return OperationRequestBodyComposer.compose(
    operation = this@MeetingsWithUserQuery,
    autoPersistQueries = autoPersist,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Parses the JSON response body
   *
   * @param byteString - response data as a [ByteString]
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    // The four parse overloads form one chain: ByteString to Buffer to BufferedSource to
    // SimpleOperationResponseParser. The overloads without adapters fill in
    // ScalarTypeAdapters.DEFAULT.
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Parses the JSON response body
   *
   * @param byteString - response data as a [ByteString]
   * @param scalarTypeAdapters - custom scalar adapters
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into a new okio Buffer so that the BufferedSource overload does all the
    // parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * Parses the JSON response body
   *
   * @param source - response data as a [BufferedSource]
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Parses the JSON response body
   *
   * @param source - response data as a [BufferedSource]
   * @param scalarTypeAdapters - custom scalar adapters
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Every parse overload ends here, and I/O failures from the source propagate as IOException.
    return SimpleOperationResponseParser.parse(
    source = source,
    operation = this@MeetingsWithUserQuery,
    scalarTypeAdapters = scalarTypeAdapters)
  }

  /**
   * Implemented by AsCore_PublicPersonInterface. It gives the possible shapes of BasicInfo a
   * common marshaller() entry point.
   */
  interface BasicInfoCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Holds the four aliased root fields. Only basicInfo may be null, which matches the optional
   * flag (true) in its ResponseField. The other three are required, and the two lists hold no null
   * items once they are read.
   */
  data class Data(
    val basicInfo: BasicInfo?,
    val event: Event,
    val openMeetings: List<OpenMeeting>,
    val confirmedMeetings: List<ConfirmedMeeting>
  ) : Operation.Data {
    /**
     * Writes fields in the same index order as RESPONSE_FIELDS. A null basicInfo is written as a
     * null object rather than skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], basicInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
      // Each meeting writes itself through its own marshaller. The items?. guard only matters if
      // the writer passes a null list.
      writer.writeList(RESPONSE_FIELDS[2], openMeetings) { items, listItemWriter ->
        items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[3], confirmedMeetings) { items, listItemWriter ->
        items?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument maps point at query variables by name, so "userId" here must match the
       * variable name. The filter values are literals. The fifth constructor argument is the
       * optional flag, and only basicInfo sets it to true.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("basicInfo", "Core_user", mapOf<String, Any>(
      "_id" to mapOf(
      "kind" to "Variable",
      "variableName" to "userId"
      )
      ), true, null),
      ResponseField.forObject("event", "Core_event", mapOf<String, Any>(
      "_id" to mapOf(
      "kind" to "Variable",
      "variableName" to "eventId"
      )
      ), false, null),
      ResponseField.forList("openMeetings", "Core_userMeetings", mapOf<String, Any>(
      "userId" to mapOf(
      "kind" to "Variable",
      "variableName" to "userId"
      ),
      "eventId" to mapOf(
      "kind" to "Variable",
      "variableName" to "eventId"
      ),
      "filter" to mapOf(
      "isBooked" to "false",
      "isPast" to "false"
      )
      ), false, null),
      ResponseField.forList("confirmedMeetings", "Core_userMeetings", mapOf<String, Any>(
      "userId" to mapOf(
      "kind" to "Variable",
      "variableName" to "userId"
      ),
      "eventId" to mapOf(
      "kind" to "Variable",
      "variableName" to "eventId"
      ),
      "filter" to mapOf(
      "isBooked" to "true",
      "isPast" to "false",
      "isConfirmed" to "true"
      )
      ), false, null)
      )

      /**
       * Reads the four root fields in array order. The !! on event and on each list throws a
       * NullPointerException if the response carries null there. The map { it!! } also throws on
       * any null item. For example, openMeetings: [] gives an empty list, while [null] fails.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val basicInfo = reader.readObject<BasicInfo>(RESPONSE_FIELDS[0]) { reader -> BasicInfo.invoke(reader) }
        val event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { reader -> Event.invoke(reader) }!!
        val openMeetings = reader.readList<OpenMeeting>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<OpenMeeting> { reader -> OpenMeeting.invoke(reader) }
        }!!.map { it!! }
        val confirmedMeetings = reader.readList<ConfirmedMeeting>(RESPONSE_FIELDS[3]) { listItemReader ->
          listItemReader.readObject<ConfirmedMeeting> { reader -> ConfirmedMeeting.invoke(reader) }
        }!!.map { it!! }
        return Data(
        basicInfo = basicInfo,
        event = event,
        openMeetings = openMeetings,
        confirmedMeetings = confirmedMeetings
        )
      }

      /**
       * Wraps invoke as a mapper for callers that need a ResponseFieldMapper instead of the
       * operator.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * The user result is a union. asCore_PublicPersonInterface is filled only when __typename is one
   * of the types in the fragment condition, and stays null otherwise.
   */
  data class BasicInfo(
    val __typename: String = "Core_UserUnion",
    val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the same writer as __typename, so they sit beside it and
      // are not nested.
      writer.writeFragment(asCore_PublicPersonInterface?.marshaller())
    }

    companion object {
      /**
       * Both entries share the response name __typename. The second carries a type condition
       * listing twelve concrete types that the inline fragment applies to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
      ResponseField.Condition.typeCondition(arrayOf(
      "Core_SelfUser",
      "Core_PublicUser",
      "Core_ConnectionUser",
      "Core_PublicAttendee",
      "Core_SelfAttendee",
      "Core_ConnectionAttendee",
      "Core_PublicSpeakerUser",
      "Core_SpeakerContact",
      "Core_SelfSpeakerUser",
      "Core_ConnectionSpeakerUser",
      "Core_ConnectionContact",
      "Core_Contact"
      ))
      ))
      )

      /**
       * __typename is required and read first. The fragment read may return null when the type
       * condition does not match. For example, a __typename outside the twelve listed gives a
       * BasicInfo with only its type name.
       */
      operator fun invoke(reader: ResponseReader): BasicInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asCore_PublicPersonInterface = reader.readFragment<AsCore_PublicPersonInterface>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_PublicPersonInterface.invoke(reader)
        }
        return BasicInfo(
        `__typename` = __typename,
        asCore_PublicPersonInterface = asCore_PublicPersonInterface
        )
      }

      fun Mapper(): ResponseFieldMapper<BasicInfo> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Holds the inline fragment's fields. The name fields are nullable, but userInfo is required.
   */
  data class AsCore_PublicPersonInterface(
    val __typename: String = "Core_PublicPersonInterface",
    val firstName: String?,
    val lastName: String?,
    val userInfo: UserInfo
  ) : BasicInfoCore_UserUnion {
    /**
     * Writes fields in RESPONSE_FIELDS order, and null names are written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], firstName)
      writer.writeString(RESPONSE_FIELDS[2], lastName)
      writer.writeObject(RESPONSE_FIELDS[3], userInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("firstName", "firstName", null, true, null),
      ResponseField.forString("lastName", "lastName", null, true, null),
      ResponseField.forObject("userInfo", "userInfo", null, false, null)
      )

      /**
       * A missing or null userInfo throws at the !! even though both name fields may be absent.
       */
      operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val firstName = reader.readString(RESPONSE_FIELDS[1])
        val lastName = reader.readString(RESPONSE_FIELDS[2])
        val userInfo = reader.readObject<UserInfo>(RESPONSE_FIELDS[3]) { reader -> UserInfo.invoke(reader) }!!
        return AsCore_PublicPersonInterface(
        `__typename` = __typename,
        firstName = firstName,
        lastName = lastName,
        userInfo = userInfo
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Carries only isSelf from the server's user info, which tells whether basicInfo describes the
   * requesting user.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val isSelf: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isSelf)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forBoolean("isSelf", "isSelf", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null or missing isSelf throws, because the field is declared non-optional.
        val isSelf = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return UserInfo(
        `__typename` = __typename,
        isSelf = isSelf
        )
      }

      fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Keeps __typename plus a Fragments holder, whose EventBasicInfo is read from the same object
   * level.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into this writer, so the event's fields come out flat
      // alongside __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as __typename rather than from a nested object, because a
        // fragment spread adds fields at this level.
        val fragments = Fragments.invoke(reader)
        return Event(
        `__typename` = __typename,
        fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    /**
     * Wraps the EventBasicInfo fragment that every Event carries.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment field has no type condition, so it is always read. The !! makes a null
          // result throw.
          val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) {
            reader -> EventBasicInfo.invoke(reader)
          }!!
          return Fragments(
          eventBasicInfo = eventBasicInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Same shape as ConfirmedMeeting. The two types differ only in which root field fills them:
   * openMeetings selects unbooked, non-past meetings.
   */
  data class OpenMeeting(
    val __typename: String = "Core_UserMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written flat into the meeting's own object, after __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename first, then the UserMeeting fragment from the same reader level.
       */
      operator fun invoke(reader: ResponseReader): OpenMeeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return OpenMeeting(
        `__typename` = __typename,
        fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<OpenMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    /**
     * Wraps the UserMeeting fragment used for each open meeting.
     */
    data class Fragments(
      val userMeeting: UserMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(userMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Always read because it has no type condition, and a null result throws.
          val userMeeting = reader.readFragment<UserMeeting>(RESPONSE_FIELDS[0]) {
            reader -> UserMeeting.invoke(reader)
          }!!
          return Fragments(
          userMeeting = userMeeting
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Filled from confirmedMeetings, whose filter asks for booked, confirmed, non-past meetings.
   */
  data class ConfirmedMeeting(
    val __typename: String = "Core_UserMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment fields flat next to __typename, as OpenMeeting does.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads in the same order as OpenMeeting, and a null __typename throws.
       */
      operator fun invoke(reader: ResponseReader): ConfirmedMeeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ConfirmedMeeting(
        `__typename` = __typename,
        fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ConfirmedMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    /**
     * Wraps the UserMeeting fragment used for each confirmed meeting.
     */
    data class Fragments(
      val userMeeting: UserMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(userMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result throws, so every confirmed meeting must carry the UserMeeting
          // fields.
          val userMeeting = reader.readFragment<UserMeeting>(RESPONSE_FIELDS[0]) {
            reader -> UserMeeting.invoke(reader)
          }!!
          return Fragments(
          userMeeting = userMeeting
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
      }
    }
  }

  /**
   * QUERY_DOCUMENT is minified once when the companion loads. Inside the Kotlin string, ${'$'}
   * yields a literal dollar sign for the GraphQL variables. Field and alias names in the document
   * must match the ResponseField names above, or reads will miss their data.
   */
  companion object {
    /**
     * Identifier of this operation.
     */
    const val OPERATION_ID: String = "06cbd95d5ece34fd750ff27544e9f9ef179ca8c2cf1410ce380923b4c5e7dc98"

    /**
     * The GraphQL query, represented as a String.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier
        .minify("query MeetingsWithUserQuery(${'$'}userId: ID!, ${'$'}eventId: ID!) {\n" +
        "  basicInfo: Core_user(_id: ${'$'}userId) {\n" +
        "    __typename\n" +
        "    ... on Core_PublicPersonInterface {\n" +
        "      firstName\n" +
        "      lastName\n" +
        "      userInfo {\n" +
        "        __typename\n" +
        "        isSelf\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  event: Core_event(_id: ${'$'}eventId) {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  openMeetings: Core_userMeetings(userId: ${'$'}userId, eventId: ${'$'}eventId, filter: {isBooked: false, isPast: false}) {\n" +
        "    __typename\n" +
        "    ...UserMeeting\n" +
        "  }\n" +
        "  confirmedMeetings: Core_userMeetings(userId: ${'$'}userId, eventId: ${'$'}eventId, filter: {isBooked: true, isPast: false, isConfirmed: true}) {\n" +
        "    __typename\n" +
        "    ...UserMeeting\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment UserMeeting on Core_UserMeeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  starts(format: ISO8601)\n" +
        "  ends(format: ISO8601)\n" +
        "  places {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  booking {\n" +
        "    __typename\n" +
        "    ...UserMeetingBooking\n" +
        "  }\n" +
        "}\n" +
        "fragment MeetingPlace on Core_MeetingPlace {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  group\n" +
        "  capacity\n" +
        "  isVirtual\n" +
        "}\n" +
        "fragment UserMeetingBooking on Core_UserMeetingBooking {\n" +
        "  __typename\n" +
        "  status\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  withUser {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment BasicUserInfo on Core_PublicUserInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  ...BasicPersonInfo\n" +
        "}\n" +
        "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
        "  __typename\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  photoUrl(size: ORIGINAL)\n" +
        "  photoThumbnail: photoUrl(size: SMALL)\n" +
        "  userStatus\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "}")

    /**
     * Name of this operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name written at the head of QUERY_DOCUMENT.
      override fun name(): String = "MeetingsWithUserQuery"
    }
  }
}
