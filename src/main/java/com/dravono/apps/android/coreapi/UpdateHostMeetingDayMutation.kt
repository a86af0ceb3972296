/*
 * Builds and decodes one GraphQL mutation that updates an event's host meetings, for the Apollo
 * runtime. The constructor arguments become request variables through the private variables
 * object, and composeRequestBody serialises them with QUERY_DOCUMENT. The parse overloads all lead
 * to SimpleOperationResponseParser, which reads the reply through responseFieldMapper into Data.
 * Data holds one Core_updateHostMeetingsByEvent per returned meeting, and each of those keeps its
 * typename plus a Fragments wrapper around a HostMeeting. The marshaller methods mirror the
 * readers, writing the same fields back out in the same shape.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingsByEventInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Equality and hashCode of this data class come only from eventId, day and input, so two mutations
 * built with the same arguments compare equal.
 */
data class UpdateHostMeetingDayMutation (
  val eventId: String,
  val day: Input<String> = Input.absent(),
  val input: Core_UpdateHostMeetingsByEventInput
) : Mutation<UpdateHostMeetingDayMutation.Data, UpdateHostMeetingDayMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialisation; the object only reads the constructor properties, so it
   * carries no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // Writes the variables in the order eventId, day, input; eventId is typed as ID and day as
      // Core_DateTime, so the scalar adapters can convert them.
      return InputFieldMarshaller { writer ->
        writer.writeCustom("eventId", CustomType.ID, eventId)
        // With the default Input.absent(), defined is false and day is left out of the request
        // entirely; a defined Input is written even when its value is null, which the server
        // receives as an explicit null.
        if (day.defined) {
          writer.writeCustom("day", CustomType.CORE_DATETIME, day.value)
        }
        writer.writeObject("input", input.marshaller())
      }
    }

    // Gives the same variables as a map: with day absent it has two keys, eventId and input; with
    // day defined it has three. The input entry is the object itself, not its marshalled fields.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("eventId", eventId)
      if (day.defined) {
        put("day", day.value)
      }
      put("input", input)
    }
  }


  /**
   * All three overloads delegate to OperationRequestBodyComposer; the shorter ones fix
   * autoPersistQueries to false and withQueryDocument to true, and the one with no arguments uses
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Every parse overload ends here; the parser reads the JSON and builds Data through
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into an okio Buffer so the ByteString path can reuse the BufferedSource
    // parser.
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the operation's data type and its wrapped type, so it is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(val core_updateHostMeetingsByEvent: List<Core_updateHostMeetingsByEvent>) :
      Operation.Data {
    /**
     * Writes the list back under the same response field used for reading, with each element
     * contributing its own typename and fragment fields.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], core_updateHostMeetingsByEvent) { value, listItemWriter
            ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The argument map pairs each GraphQL argument with a variable name; the server argument
       * data is fed from the variable input, matching QUERY_DOCUMENT. The false marks the field as
       * non-nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("Core_updateHostMeetingsByEvent", "Core_updateHostMeetingsByEvent",
            mapOf<String, Any?>( 
              "eventId" to mapOf<String, Any?>( 
                "kind" to "Variable", 
                "variableName" to "eventId"
              ),
              "data" to mapOf<String, Any?>( 
                "kind" to "Variable", 
                "variableName" to "input"
              ),
              "day" to mapOf<String, Any?>( 
                "kind" to "Variable", 
                "variableName" to "day"
              )
              ), false,
            null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Both the list and each element are asserted non-null, so a null list or a null entry in
        // the reply throws a NullPointerException instead of producing Data. A reply with two
        // meetings gives a two-element list.
        val core_updateHostMeetingsByEvent = reader.readList<Core_updateHostMeetingsByEvent>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Core_updateHostMeetingsByEvent> { reader ->
            Core_updateHostMeetingsByEvent.invoke(reader)
          }
        }!!.map { it!! }
        return Data(
          core_updateHostMeetingsByEvent = core_updateHostMeetingsByEvent
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader)
        }
      }
    }
  }

  data class Core_updateHostMeetingsByEvent(
    val __typename: String = "Core_HostMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer, so they appear beside __typename rather than
        // nested under another key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
        , ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateHostMeetingsByEvent {
        // The typename is read first, then the fragment from the same reader, because fragment
        // fields sit at the same level of the JSON object as __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Core_updateHostMeetingsByEvent(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_updateHostMeetingsByEvent> {
        return ResponseFieldMapper { responseReader ->
          Core_updateHostMeetingsByEvent.invoke(responseReader)
        }
      }
    }

    data class Fragments(
      val hostMeeting: HostMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(hostMeeting.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result fails the !! assertion, so every returned entry must decode as
          // a HostMeeting.
          val hostMeeting = reader.readFragment<HostMeeting>(RESPONSE_FIELDS[0])
          { reader ->
            HostMeeting.invoke(reader)
          }!!
          return Fragments(
            hostMeeting = hostMeeting
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "1dedb471f52fd5bcf12a9d9033632297070d3b168d286994454f490e63d8d0a1"

    /**
     * The literal is minified once, when the companion object loads; ${'$'} produces a plain
     * dollar sign for the variable names. The nested fragment definitions are included because
     * HostMeeting spreads into them, and the server needs every fragment that the document
     * references.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateHostMeetingDayMutation(${'$'}eventId: ID!, ${'$'}day: Core_DateTime, ${'$'}input: Core_UpdateHostMeetingsByEventInput!) {\n  Core_updateHostMeetingsByEvent(eventId: ${'$'}eventId, data: ${'$'}input, day: ${'$'}day) {\n    __typename\n    ...HostMeeting\n  }\n}\nfragment HostMeeting on Core_HostMeeting {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  isAvailable\n  booking {\n    __typename\n    ...UserMeetingBooking\n    ...ExhibitorMeetingBooking\n  }\n}\nfragment UserMeetingBooking on Core_UserMeetingBooking {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  assignedUser: withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  assignedPerson: withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Name reported by name(), matching the operation name in QUERY_DOCUMENT.
      override fun name(): String = "UpdateHostMeetingDayMutation"
    }
  }
}
