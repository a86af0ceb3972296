/*
 * Builds the request for one GraphQL query and parses its reply: given an event id, it fetches a
 * list of meetings, each carrying a HostMeeting fragment, and an optional exhibitor record. The
 * query object gives its variables, minified document, id and name to Apollo's
 * OperationRequestBodyComposer. Replies go through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data from a ResponseReader. Data then reads Meeting and
 * Core_myExhibitor through their companion invoke functions. Each of these uses a RESPONSE_FIELDS
 * array whose index order must match both the read order in invoke and the write order in
 * marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString

/**
 * Equality and hashCode come only from eventId, so two queries for the same event compare equal;
 * the variables field is not a constructor property and takes no part in them.
 */
data class MyMeetingsQuery(
  val eventId: String
) : Query<MyMeetingsQuery.Data, MyMeetingsQuery.Data, Operation.Variables> {
  /**
   * Marks the field so Java serialization skips the anonymous Variables object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call holding one entry, keyed "eventId" to match the $eventId
    // variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["eventId"] = eventId
      return result
    }

    // Writes eventId as the ID custom scalar, so its encoding depends on the adapter for
    // CustomType.ID in the ScalarTypeAdapters given to the composer.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this to turn the top-level reader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Sends autoPersistQueries false and withQueryDocument true, so the full QUERY_DOCUMENT text is
   * placed in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer so the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Data serves as both the wire data and the result type, so it is passed back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Meeting(
    val __typename: String = "Core_HostMeeting",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields, the same order in which invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val hostMeeting: HostMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.hostMeeting.marshaller())
        }
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename, which readFragment receives when building
         * HostMeeting.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws a NullPointerException when readFragment yields null, so every meeting in
         * the reply must produce a HostMeeting.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0]) {
            HostMeeting(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { Fragments(it) }
        }
      }
    }

    companion object {
      /**
       * Both entries are identical; invoke and marshaller only ever use index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename (a null throws via !!), then hands the same reader to Fragments, so
       * HostMeeting is read from the same response object as the type name.
       */
      operator fun invoke(reader: ResponseReader): Meeting = Meeting(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper { Meeting(it) }
      }
    }
  }

  data class Core_myExhibitor(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val meetingsUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // id is kept as a String but written through the ID custom type, matching the
        // CustomTypeField cast used when reading it.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
        writer.writeString(RESPONSE_FIELDS[2], this.meetingsUrl)
      }
    }

    companion object {
      /**
       * The order 0 __typename, 1 id, 2 meetingsUrl is relied on by invoke and marshaller alike.
       * "id" is the response name for the server field "_id", as in "id: _id" in the query. Only
       * meetingsUrl is marked optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("meetingsUrl", "meetingsUrl", null, true, null)
      )

      /**
       * __typename and id must be present or !! throws; meetingsUrl may come back null and is kept
       * as null.
       */
      operator fun invoke(reader: ResponseReader): Core_myExhibitor = Core_myExhibitor(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Core_myExhibitor> {
        return ResponseFieldMapper { Core_myExhibitor(it) }
      }
    }
  }

  /**
   * meetings is never null and holds no null items; core_myExhibitor is null whenever the reply
   * has null for that field.
   */
  data class Data(
    val meetings: List<Meeting>,
    val core_myExhibitor: Core_myExhibitor?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], this.meetings) { `value`, listItemWriter ->
          `value`?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // A null exhibitor passes a null marshaller, so the field is written as null.
        writer.writeObject(RESPONSE_FIELDS[1], this.core_myExhibitor?.marshaller())
      }
    }

    companion object {
      /**
       * Both fields pass their eventId argument as a reference to the operation variable rather
       * than a literal. "meetings" is the alias for Core_myMeetings and is required;
       * Core_myExhibitor is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("meetings", "Core_myMeetings", mapOf(
            "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          )
        ), false, null),
        ResponseField.forObject("Core_myExhibitor", "Core_myExhibitor", mapOf(
            "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          )
        ), true, null)
      )

      /**
       * A null list or any null item throws through the !! calls. For example, a reply with
       * meetings [{...}, null] fails rather than yielding a one-item list.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList(RESPONSE_FIELDS[0]) {
          it.readObject { Meeting(it) }
        }!!.map { meeting: Meeting? -> meeting!! },
        reader.readObject(RESPONSE_FIELDS[1]) {
          Core_myExhibitor(it)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
      }
    }
  }

  companion object {
    /**
     * A fixed value returned by operationId().
     */
    const val OPERATION_ID: String = "f416fa924674700d860c597c010ec5ea8a57432fb9f8f60888a2d8afeb4a2224"

    /**
     * minify compacts the text before it is stored. The text declares eventId as a non-null ID and
     * includes every fragment reached from HostMeeting, down to UserInfo and MyVisitEventView.
     * Only HostMeeting is referenced directly by the classes in this file.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MyMeetingsQuery(\$eventId:ID!) {\n" +
        "  meetings: Core_myMeetings(eventId: \$eventId) {\n" +
        "    __typename\n" +
        "    ...HostMeeting\n" +
        "  }\n" +
        "  Core_myExhibitor(eventId: \$eventId) {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    meetingsUrl\n" +
        "  }\n" +
        "}\n" +
        "fragment HostMeeting on Core_HostMeeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  starts(format: ISO8601)\n" +
        "  ends(format: ISO8601)\n" +
        "  isAvailable\n" +
        "  booking {\n" +
        "    __typename\n" +
        "    ...UserMeetingBooking\n" +
        "    ...ExhibitorMeetingBooking\n" +
        "  }\n" +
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
        "fragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {\n" +
        "  __typename\n" +
        "  status\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "  }\n" +
        "  assignedUser: withUser {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  assignedPerson: withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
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
        "fragment BasicExhibitorInfo on Core_Exhibitor {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  description\n" +
        "  logoUrl\n" +
        "  booth\n" +
        "  type\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  isBookmarked\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "}")

    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyMeetingsQuery"
    }
  }
}
