/*
 * Turns the GraphQL response for one event's open exhibitor meetings into immutable Kotlin
 * objects, and writes them back out. The data nests from event to days to meetings to places. At
 * each level, a companion object holds an ordered RESPONSE_FIELDS array, an invoke(reader) that
 * reads those fields by index, and a Mapper() that wraps invoke. marshaller() then writes the same
 * fields, using the same indices, through a ResponseFieldMarshaller. Place takes its remaining
 * fields from the MeetingPlace fragment, through a nested Fragments holder that shares the same
 * reader and writer.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_EventMeetingStatus
import com.dravono.apps.android.coreapi.type.Core_OpenMeetingStatus
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root object. Its status is sent as the enum's rawValue string, and meetingsByDay is non-null and
 * may be empty.
 */
data class ExhibitorOpenMeetings(
  val __typename: String = "Core_ExhibitorOpenMeetingsByEvent",
  val status: Core_EventMeetingStatus,
  val meetingsByDay: List<MeetingsByDay>
) {
  /**
   * Writes the fields in RESPONSE_FIELDS order. Each day is written as an object item through its
   * own marshaller, so the whole tree is written by recursion.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
    writer.writeList(RESPONSE_FIELDS[2], meetingsByDay) { value, listItemWriter ->
      if (value != null) {
        value.forEach { value_ -> value_.marshaller().let { listItemWriter.writeObject(it) } }
      }
    }
  }

  data class MeetingsByDay(
    val __typename: String = "Core_ExhibitorOpenMeetingsByDay",
    val day: String,
    val meetings: List<Meeting>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because RESPONSE_FIELDS[1] was built with forCustomType. If the array
      // were reordered so this slot held another field kind, the cast would throw
      // ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, day)
      writer.writeList(RESPONSE_FIELDS[2], meetings) { value, listItemWriter ->
        if (value != null) {
          value.forEach { value_ -> value_.marshaller().let { listItemWriter.writeObject(it) } }
        }
      }
    }

    companion object {
      /**
       * invoke and marshaller both look fields up by position, so the entries here must stay in
       * that order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("day", "day", null, false, CustomType.CORE_DATETIME,
                        null),
                ResponseField.forList("meetings", "meetings", null, false, null))

      operator fun invoke(reader: ResponseReader): MeetingsByDay = reader.run {
        // The !! turns a missing required field into a NullPointerException. This matches the
        // false nullability flags in RESPONSE_FIELDS.
        val __typename_ = readString(RESPONSE_FIELDS[0])!!
        val day_ = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The !! on the list and the !! on each item both apply: a null list, or any null entry
        // inside it, fails the whole parse. An empty array gives an empty meetings list.
        val meetings_ = readList(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject { Meeting(it) }
        }!!.map { it!! }
        MeetingsByDay(
                __typename = __typename_,
                day = day_,
                meetings = meetings_
                )
      }

      /**
       * Gives the library a ResponseFieldMapper that simply calls invoke.
       */
      fun Mapper(): ResponseFieldMapper<ExhibitorOpenMeetings.MeetingsByDay> =
        ResponseFieldMapper.invoke { reader ->
          ExhibitorOpenMeetings.MeetingsByDay(reader)
          }
    }
  }

  /**
   * A single meeting slot. Unlike the other lists, places may be null.
   */
  data class Meeting(
    val __typename: String = "Core_ExhibitorOpenMeeting",
    val beginsAt: String,
    val endsAt: String,
    val status: Core_OpenMeetingStatus,
    val places: List<Place>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, beginsAt)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endsAt)
      writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
      writer.writeList(RESPONSE_FIELDS[4], places) { value, listItemWriter ->
        if (value != null) {
          value.forEach { value_ -> value_.marshaller().let { listItemWriter.writeObject(it) } }
        }
      }
    }

    companion object {
      /**
       * beginsAt and endsAt carry the format argument ISO8601, as in FRAGMENT_DEFINITION. places
       * is the only entry marked nullable (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forList("places", "places", null, true, null))

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename_ = readString(RESPONSE_FIELDS[0])!!
        val beginsAt_ = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val endsAt_ = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        // The raw status string must be non-null. Core_OpenMeetingStatus.safeValueOf turns it into
        // the enum.
        val status_ = Core_OpenMeetingStatus.safeValueOf(readString(RESPONSE_FIELDS[3])!!)
        // With ?.map, an absent places field stays null. A list that is present but holds a null
        // item still throws.
        val places_ = readList(RESPONSE_FIELDS[4]) { listItemReader ->
          listItemReader.readObject { Place(it) }
        }?.map { it!! }
        Meeting(
                __typename = __typename_,
                beginsAt = beginsAt_,
                endsAt = endsAt_,
                status = status_,
                places = places_
                )
      }

      fun Mapper(): ResponseFieldMapper<ExhibitorOpenMeetings.Meeting> =
        ResponseFieldMapper.invoke { reader ->
          ExhibitorOpenMeetings.Meeting(reader)
          }
    }
  }

  /**
   * Holds only __typename itself. Every other place field comes through the MeetingPlace fragment.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer, so they sit beside __typename rather
      // than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(meetingPlace.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, the same response key that Place reads as a
         * string.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment builds MeetingPlace from the current reader. The !! makes a null fragment
          // result throw.
          val meetingPlace_ = readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            MeetingPlace(reader)
          }!!
          Fragments(
                  meetingPlace = meetingPlace_
                  )
        }

        fun Mapper(): ResponseFieldMapper<ExhibitorOpenMeetings.Place.Fragments> =
          ResponseFieldMapper.invoke { reader ->
            ExhibitorOpenMeetings.Place.Fragments(reader)
            }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Place = reader.run {
        val __typename_ = readString(RESPONSE_FIELDS[0])!!
        // Passing this hands Fragments the same reader, so MeetingPlace reads from the same
        // response object as Place's __typename.
        val fragments_ = Fragments.invoke(this)
        Place(
                __typename = __typename_,
                fragments = fragments_
                )
      }

      fun Mapper(): ResponseFieldMapper<ExhibitorOpenMeetings.Place> =
        ResponseFieldMapper.invoke { reader ->
          ExhibitorOpenMeetings.Place(reader)
          }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forList("meetingsByDay", "meetingsByDay", null, false, null))

    /**
     * The fragment text sent to the server. Its selection tree mirrors the RESPONSE_FIELDS arrays
     * level by level, so a change to one must be made to both. The ...MeetingPlace spread names a
     * fragment whose definition is not in this string.
     */
    val FRAGMENT_DEFINITION: String = """fragment ExhibitorOpenMeetings on Core_ExhibitorOpenMeetingsByEvent {
  __typename
  status
  meetingsByDay {
    __typename
    day
    meetings {
      __typename
      beginsAt(format: ISO8601)
      endsAt(format: ISO8601)
      status
      places {
        __typename
        ...MeetingPlace
      }
    }
  }
}"""

    operator fun invoke(reader: ResponseReader): ExhibitorOpenMeetings = reader.run {
      val __typename_ = readString(RESPONSE_FIELDS[0])!!
      // The raw status string must be non-null. Core_EventMeetingStatus.safeValueOf turns it into
      // the enum.
      val status_ = Core_EventMeetingStatus.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
      // Each day is read as an object through MeetingsByDay(it). As at the lower levels, a null
      // list or a null day throws.
      val meetingsByDay_ = readList(RESPONSE_FIELDS[2]) { listItemReader ->
        listItemReader.readObject { MeetingsByDay(it) }
      }!!.map { it!! }
      ExhibitorOpenMeetings(
              __typename = __typename_,
              status = status_,
              meetingsByDay = meetingsByDay_
              )
    }

    /**
     * The entry point a query can use to parse this fragment from a response reader.
     */
    fun Mapper(): ResponseFieldMapper<ExhibitorOpenMeetings> =
      ResponseFieldMapper.invoke { reader ->
        ExhibitorOpenMeetings(reader)
        }
  }
}
