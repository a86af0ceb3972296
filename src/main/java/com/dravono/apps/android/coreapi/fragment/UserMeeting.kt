/*
 * Converts the UserMeeting GraphQL fragment between Apollo's ResponseReader input and
 * ResponseFieldMarshaller output. Each companion invoke reads fields by their index in its
 * RESPONSE_FIELDS array, and each marshaller writes them back by the same indexes, so the array
 * order binds reading and writing together. Place and Booking read their own __typename, then hand
 * the same reader to a Fragments holder that parses the MeetingPlace or UserMeetingBooking
 * fragment. Reordering an array entry means changing both invoke and marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class UserMeeting (
  val __typename: String = "Core_UserMeeting",
  val id: String,
  val starts: String,
  val ends: String,
  val places: List<Place>,
  val booking: Booking?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField while the array is typed as
    // plain ResponseField; id, starts and ends stay raw strings here.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
    // Each place writes itself through its own marshaller, so nested fragment data is emitted per
    // list item.
    writer.writeList(RESPONSE_FIELDS[4], places) { list, listItemWriter ->
      if (list != null) {
        for (place in list) {
          listItemWriter.writeObject(place.marshaller())
        }
      }
    }
    // A null booking passes a null marshaller, which fits the optional flag (true) on
    // RESPONSE_FIELDS[5].
    writer.writeObject(RESPONSE_FIELDS[5], booking?.marshaller())
  }

  data class Place (
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, at the same level rather
      // than as a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments (
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader yields no MeetingPlace, so every Place must carry that
          // fragment.
          return Fragments(
            reader.readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
              MeetingPlace.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
      operator fun invoke(reader: ResponseReader): Place {
         val __typename = reader.readString(RESPONSE_FIELDS[0])!!
         // The same reader is passed straight on, because the fragment's fields sit beside
         // __typename in the response.
         val fragments = reader.let { reader -> Fragments.invoke(reader)}
        return Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Booking (
    val __typename: String = "Core_UserMeetingBooking",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments (
      val userMeetingBooking: UserMeetingBooking
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userMeetingBooking.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment<UserMeetingBooking>(RESPONSE_FIELDS[0]) { reader ->
              UserMeetingBooking.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
      operator fun invoke(reader: ResponseReader): Booking {
         val __typename = reader.readString(RESPONSE_FIELDS[0])!!
         // As with Place, the booking fragment is read from the current reader level; a missing
         // UserMeetingBooking fails in Fragments.invoke through its !!.
         val fragments = reader.let { reader -> Fragments.invoke(reader)}
        return Booking(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Indexes 0 to 5 are used by position in invoke and marshaller. Only booking is optional
     * (true). starts and ends carry the format argument ISO8601, matching the arguments in
     * FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("starts", "starts", mapOf<String, Any?>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("ends", "ends", mapOf<String, Any?>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forList("places", "places", null, false, null),
      ResponseField.forObject("booking", "booking", null, true, null)
    )

    /**
     * The GraphQL text mirrors RESPONSE_FIELDS; trimMargin removes everything up to and including
     * each leading '|'.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment UserMeeting on Core_UserMeeting {
        |  __typename
        |  id
        |  starts(format: ISO8601)
        |  ends(format: ISO8601)
        |  places {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  booking {
        |    __typename
        |    ...UserMeetingBooking
        |  }
        |}
        """.trimMargin()

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    operator fun invoke(reader: ResponseReader): UserMeeting {
       val __typename = reader.readString(RESPONSE_FIELDS[0])!!
       // Required fields use !!, so a missing id, starts or ends throws NullPointerException
       // instead of building a partial object.
       val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
       val starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
       val ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
       // every list entry must be present
       val places = reader.readList<Place>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Place> { reader ->
          Place.invoke(reader)
        }
      }!!.map { it!! }
       // No !! here: an absent booking stays null, as the optional field allows.
       val booking = reader.readObject<Booking>(RESPONSE_FIELDS[5]) { reader ->
        Booking.invoke(reader)
      }
      return UserMeeting(
          __typename = __typename,
          id = id,
          starts = starts,
          ends = ends,
          places = places,
          booking = booking
        )
    }

    /**
     * Wraps invoke so that Apollo APIs expecting a ResponseFieldMapper can build a UserMeeting.
     */
    fun Mapper(): ResponseFieldMapper<UserMeeting> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}
