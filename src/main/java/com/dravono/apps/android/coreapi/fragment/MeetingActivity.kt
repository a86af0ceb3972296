/*
 * Parses one meeting activity from a GraphQL response into nested immutable data classes and can
 * write it back out. Each class keeps a RESPONSE_FIELDS array in its companion object. Its
 * invoke(reader) reads those fields by index, its marshaller() writes the same indices in the same
 * order, and Mapper() wraps invoke for callers that need a ResponseFieldMapper. The person and
 * event objects carry their data as named fragments, which are read from and written to the same
 * response object as their own __typename. FRAGMENT_DEFINITION holds the query text whose
 * selection these field arrays mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingActivityKind
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.dravono.apps.android.coreapi.type.CustomType

data class MeetingActivity(
  val __typename: String = "Core_MeetingActivity",
  val meeting: Meeting,
  val meetingKind: Core_MeetingActivityKind
) {
  /**
   * Writes fields in RESPONSE_FIELDS order; meetingKind goes out as its rawValue string, which is
   * the form invoke turns back into the enum with safeValueOf.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The nested object is written by handing the writer the meeting's own marshaller, so each
    // level serialises only its own fields.
    writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], meetingKind.rawValue)
  }
  
  /**
   * beginsAt and endsAt are held as strings, read through the CORE_DATETIME custom type and
   * requested with the ISO8601 format argument.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val id: String,
    val withPerson: WithPerson,
    val event: Event,
    val beginsAt: String,
    val endsAt: String,
    val status: Core_MeetingStatus,
    val place: Place
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because indices 1, 4 and 5 are built with forCustomType; pointing it at any
      // other index would throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], withPerson.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], event.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, beginsAt)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endsAt)
      writer.writeString(RESPONSE_FIELDS[6], status.rawValue)
      writer.writeObject(RESPONSE_FIELDS[7], place.marshaller())
    }
    
    companion object {
      /**
       * Index order is shared with marshaller and invoke. Inserting a field at index 1, for
       * example, would make invoke read withPerson where it expects id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("withPerson", "withPerson", null, false, null),
        ResponseField.forObject("event", "event", null, false, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", mapOf(
            "format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("endsAt", "endsAt", mapOf(
            "format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forObject("place", "place", null, false, null)
      )
      
      /**
       * Capitalised to look like a constructor, hence the suppression; it only delegates to
       * invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> =
          ResponseFieldMapper { invoke(it) }
      
      /**
       * Every field here is non-null, so a null from the reader makes the matching !! throw
       * NullPointerException and aborts the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Meeting = Meeting(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        withPerson = reader.readObject<WithPerson>(RESPONSE_FIELDS[2]) { WithPerson.invoke(it) }!!,
        event = reader.readObject<Event>(RESPONSE_FIELDS[3]) { Event.invoke(it) }!!,
        beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
        endsAt = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
        status = Core_MeetingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!),
        place = reader.readObject<Place>(RESPONSE_FIELDS[7]) { Place.invoke(it) }!!
      )
    }
  }
  
  /**
   * Holds only __typename plus a fragment; the person's actual fields are reached through
   * fragments.basicEventPersonInfo.
   */
  data class WithPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer rather than as a nested object, so they
      // sit beside __typename in the output.
      fragments.marshaller().marshal(writer)
    }
    
    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { invoke(it) }
        
        /**
         * readFragment gets the field at index 0 and builds BasicEventPersonInfo from the current
         * object; a null result makes the !! throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) {
            BasicEventPersonInfo.invoke(it)
          }!!
        )
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<WithPerson> =
          ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): WithPerson = WithPerson(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        // Fragment data is read from the same response object
        fragments = Fragments.invoke(reader)
      )
    }
  }
  
  /**
   * Same layout as WithPerson, with EventBasicInfo as the only fragment.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // As with WithPerson, the fragment's fields are written flat next to this object's
      // __typename.
      fragments.marshaller().marshal(writer)
    }
    
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }
      
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { invoke(it) }
        
        /**
         * Builds EventBasicInfo from the current object; the !! throws if the fragment read
         * returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) {
            EventBasicInfo.invoke(it)
          }!!
        )
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> =
          ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        // Fragment data is read from the same response object
        fragments = Fragments.invoke(reader)
      )
    }
  }
  
  /**
   * group is the only nullable field in this file, declared optional by the true flag in its
   * ResponseField.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val name: String,
    val group: String?,
    val isVirtual: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // A null group is passed to the writer as is, matching the nullable read in invoke.
      writer.writeString(RESPONSE_FIELDS[2], group)
      writer.writeBoolean(RESPONSE_FIELDS[3], isVirtual)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("group", "group", null, true, null),
        ResponseField.forBoolean("isVirtual", "isVirtual", null, false, null)
      )
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Place> =
          ResponseFieldMapper { invoke(it) }
      
      operator fun invoke(reader: ResponseReader): Place = Place(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        group = reader.readString(RESPONSE_FIELDS[2]),
        isVirtual = reader.readBoolean(RESPONSE_FIELDS[3])!!
      )
    }
  }
  
  companion object {
    /**
     * meetingKind is an alias: the response key is "meetingKind" while the server field is "kind",
     * matching "meetingKind: kind" in the definition.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("meeting", "meeting", null, false, null),
      ResponseField.forEnum("meetingKind", "kind", null, false, null)
    )
    
    /**
     * trimMargin removes everything up to and including each leading "|", so "        |
     * __typename" becomes "  __typename". The spreads ...BasicEventPersonInfo and
     * ...EventBasicInfo are the parts read by the nested Fragments classes.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment MeetingActivity on Core_MeetingActivity {
        |  __typename
        |  meeting {
        |    __typename
        |    id
        |    withPerson {
        |      __typename
        |      ...BasicEventPersonInfo
        |    }
        |    event {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    beginsAt(format: ISO8601)
        |    endsAt(format: ISO8601)
        |    status
        |    place {
        |      __typename
        |      name
        |      group
        |      isVirtual
        |    }
        |  }
        |  meetingKind: kind
        |}
        """.trimMargin()
    
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MeetingActivity> =
        ResponseFieldMapper { invoke(it) }
    
    /**
     * Entry point for a whole activity. It reads the meeting through readObject, which calls
     * Meeting.invoke on the nested object, and converts kind with safeValueOf. Any missing
     * non-null value throws.
     */
    operator fun invoke(reader: ResponseReader): MeetingActivity = MeetingActivity(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { Meeting.invoke(it) }!!,
      meetingKind = Core_MeetingActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
    )
  }
}
