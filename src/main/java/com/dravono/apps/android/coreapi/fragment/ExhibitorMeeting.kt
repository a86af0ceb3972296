/*
 * Converts one exhibitor meeting between a GraphQL response and Kotlin data classes using Apollo's
 * reader and marshaller interfaces. The companion `invoke` reads the scalar fields in
 * `RESPONSE_FIELDS` order, then builds each `Place` and the optional `Booking` through their own
 * companions. Those companions hand off to the `MeetingPlace` and `ExhibitorMeetingBooking`
 * fragments. Each `marshaller()` writes the same fields back by the same array indices, so the
 * reading and writing code must keep those indices aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class ExhibitorMeeting(
  val __typename: String = "Core_ExhibitorMeeting",
  val id: String,
  val starts: String,
  val ends: String,
  val places: List<Place>,
  val booking: Booking?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // These casts require entries 1 to 3 of `RESPONSE_FIELDS` to stay `forCustomType` fields; any
    // other field kind there would throw `ClassCastException` when writing.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
    // Each place is written as its own object through its `Place.marshaller()`, in list order.
    writer.writeList(RESPONSE_FIELDS[4], places) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    // A null booking writes a null object, which matches the nullable flag (`true`) on
    // `RESPONSE_FIELDS[5]`.
    writer.writeObject(RESPONSE_FIELDS[5], booking?.marshaller())
  }

  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so the `MeetingPlace` fields sit beside
      // `__typename` on one object instead of being nested under it.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` turns a missing `MeetingPlace` fragment into a `NullPointerException` instead
          // of a `Fragments` holding null.
          val meetingPlace = reader.readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> MeetingPlace.invoke(reader) }!!
          return Fragments(
            meetingPlace = meetingPlace
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Place {
        // `__typename` is read from index 0 before the fragment is read from the same reader.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `Fragments` reads from the place's own reader rather than from a nested object, matching
        // how `marshaller()` flattens it on write.
        val fragments = Fragments.invoke(reader)
        return Place(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Booking(
    val __typename: String = "Core_ExhibitorMeetingBooking",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val exhibitorMeetingBooking: ExhibitorMeetingBooking
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(exhibitorMeetingBooking.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Any booking that is present must carry the `ExhibitorMeetingBooking` fragment;
          // otherwise the `!!` throws.
          val exhibitorMeetingBooking = reader.readFragment<ExhibitorMeetingBooking>(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ExhibitorMeetingBooking.invoke(reader) }!!
          return Fragments(
            exhibitorMeetingBooking = exhibitorMeetingBooking
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Booking {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Booking(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The entry order matches the constructor fields and the indices used by `invoke` and
     * `marshaller()`. The `starts` and `ends` entries pass `format: ISO8601` as an argument, and
     * `CORE_DATETIME` values are still read and written as `String`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("starts", "starts", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("ends", "ends", mapOf("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forList(
          "places",
          "places",
          null,
          false,
          null
      ),
      ResponseField.forObject(
          "booking",
          "booking",
          null,
          true,
          null
      )
    )

    /**
     * This query text must request the same fields as `RESPONSE_FIELDS`, and it spreads the
     * `MeetingPlace` and `ExhibitorMeetingBooking` fragments that the nested `Fragments` classes
     * read.
     */
    val FRAGMENT_DEFINITION: String = "fragment ExhibitorMeeting on Core_ExhibitorMeeting {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  places {\n    __typename\n    ...MeetingPlace\n  }\n  booking {\n    __typename\n    ...ExhibitorMeetingBooking\n  }\n}"

    fun Mapper(): ResponseFieldMapper<ExhibitorMeeting> = ResponseFieldMapper { invoke(it) }

    operator fun invoke(reader: ResponseReader): ExhibitorMeeting {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // Each list element is parsed as a `Place` by `Place.invoke`.
      val places = reader.readList(RESPONSE_FIELDS[4]) {
        it.readObject<Place> { reader: ResponseReader ->
          Place.invoke(reader)
        }
      }!!.map { it!! }
      // Unlike the other fields, there is no `!!` here, so a null booking in the response stays
      // null in the result.
      val booking = reader.readObject<Booking>(RESPONSE_FIELDS[5]) { reader: ResponseReader ->
        Booking.invoke(reader)
      }
      return ExhibitorMeeting(
        __typename = __typename,
        id = id,
        starts = starts,
        ends = ends,
        places = places,
        booking = booking
      )
    }
  }
}
