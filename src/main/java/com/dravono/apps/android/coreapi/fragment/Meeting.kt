/*
 * Holds one meeting as read from a GraphQL response, and turns it back into response fields.
 * Reading starts at the companion invoke. It pulls each field from a ResponseReader by its index
 * in RESPONSE_FIELDS and passes nested objects to the nested classes' own invoke functions. Place,
 * Roundtable and Participant in turn delegate to their Fragments class, which reads a fragment
 * type through readFragment. Writing goes the other way: each marshaller writes the same fields in
 * the same index order and nests the child marshallers, so each RESPONSE_FIELDS array, its invoke
 * and its marshaller must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Non-null properties are required in the response. The companion invoke enforces this with !!, so
 * a missing or null value throws a NullPointerException instead of building a partial Meeting. The
 * nullable ones (userRating, roundtable, organizer, participants) pass null through unchanged.
 */
data class Meeting (
  val __typename: String = "Core_Meeting",
  val id: String,
  val beginsAt: String,
  val endsAt: String,
  val place: Place,
  val status: Core_MeetingStatus,
  val userRating: Double?,
  val event: Event,
  val roundtable: Roundtable?,
  val organizer: Organizer?,
  val participants: List<Participant>?
) {
  /**
   * Returns a marshaller that writes each property using the RESPONSE_FIELDS entry at the same
   * index invoke reads from. Nothing is written until the returned marshaller is run against a
   * writer.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      // These casts hold only because entries 1 to 3 are built with forCustomType. Putting another
      // kind of field at these indices would throw ClassCastException here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Meeting.id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Meeting.beginsAt)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Meeting.endsAt)
      writer.writeObject(RESPONSE_FIELDS[4], this@Meeting.place.marshaller())
      // The enum is written as its rawValue string, to match invoke, which reads this field as a
      // string and converts it with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[5], this@Meeting.status.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[6], this@Meeting.userRating)
      writer.writeObject(RESPONSE_FIELDS[7], this@Meeting.event.marshaller())
      // A null roundtable or organizer gives a null marshaller, so the writer receives null for
      // these optional objects.
      writer.writeObject(RESPONSE_FIELDS[8], this@Meeting.roundtable?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], this@Meeting.organizer?.marshaller())
      // The lambda writes nothing for a null list. Otherwise each participant's own marshaller
      // writes one list item, in list order.
      writer.writeList(RESPONSE_FIELDS[10], this@Meeting.participants) { list, listItemWriter ->
        if (list != null) {
          for (participant in list) {
            listItemWriter.writeObject(participant.marshaller())
          }
        }
      }
    }
  }

  /**
   * Place's own field is only __typename. The rest of the object is read and written by Fragments,
   * which holds a MeetingPlace, on the same reader or writer.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
        // The fragment's fields go to the same writer right after __typename, not into a nested
        // object.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meetingPlace.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes the fragment mandatory, so a null result throws instead of producing a
         * Place without its MeetingPlace data.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val meetingPlace = reader.readFragment(RESPONSE_FIELDS[0]) { reader1 ->
            MeetingPlace.invoke(reader1)
          }!!

          return Fragments(
            meetingPlace = meetingPlace
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then lets Fragments read the MeetingPlace fields from the same
       * reader, so both come from one response object.
       */
      operator fun invoke(reader: ResponseReader): Place {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Place> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Event has no fragments. Its two fields are plain required strings, read and written by index 0
   * and 1 of its own RESPONSE_FIELDS.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Event.title)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])!!
        return Event(
          __typename = __typename,
          title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Roundtable has the same layout as Place, with RoundtableComponent as its only fragment.
   * Meeting treats the whole object as optional, but once it is present its fragment is required
   * by the !! in Fragments.invoke.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Roundtable.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val roundtableComponent: RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(roundtableComponent.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val roundtableComponent = reader.readFragment(RESPONSE_FIELDS[0]) { reader1 ->
            RoundtableComponent.invoke(reader1)
          }!!

          return Fragments(
            roundtableComponent = roundtableComponent
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Roundtable {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Roundtable(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Roundtable> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Organizer reads __typename and id directly, without a fragment, although its default typename
   * is the same as Participant's.
   */
  data class Organizer(
    val __typename: String = "Core_MeetingParticipant",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Organizer.__typename)
        // Entry 1 is built with forCustomType and CustomType.ID, which is what lets this cast and
        // the one in invoke succeed.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Organizer.id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Organizer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Organizer(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Organizer> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Participant wraps a MeetingParticipant fragment the same way Place wraps MeetingPlace. Meeting
   * builds one Participant per element of the participants list.
   */
  data class Participant(
    val __typename: String = "Core_MeetingParticipant",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Participant.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meetingParticipant: MeetingParticipant
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meetingParticipant.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val meetingParticipant = reader.readFragment(RESPONSE_FIELDS[0]) { reader1 ->
            MeetingParticipant.invoke(reader1)
          }!!

          return Fragments(
            meetingParticipant = meetingParticipant
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Participant {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Participant(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Participant> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  companion object {
    /**
     * The order here fixes the indices used by invoke and marshaller: 0 __typename, 1 id, 2
     * beginsAt, 3 endsAt, 4 place, 5 status, 6 userRating, 7 event, 8 roundtable, 9 organizer, 10
     * participants. The fourth argument marks optional fields. It is true only for userRating,
     * roundtable, organizer and participants, which matches the nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forObject("place", "place", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forDouble("userRating", "userRating", null, true, null),
      ResponseField.forObject("event", "event", null, false, null),
      ResponseField.forObject("roundtable", "roundtable", null, true, null),
      ResponseField.forObject("organizer", "organizer", null, true, null),
      ResponseField.forList("participants", "participants", null, true, null)
    )

    /**
     * The query text for this fragment. Its selections mirror RESPONSE_FIELDS, and beginsAt and
     * endsAt carry the same format: ISO8601 argument as their field entries, so the two must be
     * edited together.
     */
    val FRAGMENT_DEFINITION: String = "fragment Meeting on Core_Meeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  endsAt(format: ISO8601)\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  status\n" +
        "  userRating\n" +
        "  event {\n" +
        "    __typename\n" +
        "    title\n" +
        "  }\n" +
        "  roundtable {\n" +
        "    __typename\n" +
        "    ...RoundtableComponent\n" +
        "  }\n" +
        "  organizer {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "  participants {\n" +
        "    __typename\n" +
        "    ...MeetingParticipant\n" +
        "  }\n" +
        "}"

    /**
     * Reads the fields strictly in index order and builds the Meeting in one step. Each required
     * field fails fast at its !!.
     */
    operator fun invoke(reader: ResponseReader): Meeting {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val endsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // place and event are required nested objects, so a null result throws. roundtable and
      // organizer below have no !! and stay null when absent.
      val place = reader.readObject(RESPONSE_FIELDS[4]) { reader1 ->
        Place.invoke(reader1)
      }!!

      // The !! applies to the raw string, so a missing status throws before safeValueOf runs.
      val status = Core_MeetingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
      val userRating = reader.readDouble(RESPONSE_FIELDS[6])
      val event = reader.readObject(RESPONSE_FIELDS[7]) { reader1 ->
        Event.invoke(reader1)
      }!!

      val roundtable = reader.readObject(RESPONSE_FIELDS[8]) { reader1 ->
        Roundtable.invoke(reader1)
      }

      val organizer = reader.readObject(RESPONSE_FIELDS[9]) { reader1 ->
        Organizer.invoke(reader1)
      }

      // A missing participants list stays null through ?.map, but a list with a null element
      // throws at it!!, so a non-null list never holds nulls. For example, three participant
      // objects in the response yield a list of three Participant values in the same order.
      val participants = reader.readList(RESPONSE_FIELDS[10]) { listItemReader ->
        listItemReader.readObject { reader1 ->
          Participant.invoke(reader1)
        }
      }?.map { it!! }

      return Meeting(
        __typename = __typename,
        id = id,
        beginsAt = beginsAt,
        endsAt = endsAt,
        place = place,
        status = status,
        userRating = userRating,
        event = event,
        roundtable = roundtable,
        organizer = organizer,
        participants = participants
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper, for callers that take a mapper rather than a
     * function.
     */
    fun Mapper(): ResponseFieldMapper<Meeting> {
      return ResponseFieldMapper { reader -> invoke(reader) }
    }
  }
}
