/*
 * Converts the GraphQL fragment on Core_UserMeetingBooked between Apollo response readers and
 * writers and immutable Kotlin data classes. Reading starts at the companion invoke(reader). It
 * reads __typename, id, the two datetime scalars and the nested booking object in RESPONSE_FIELDS
 * order. Booking reads its own __typename and then passes the same reader to Fragments, which
 * builds a UserMeetingBooking from it. Writing mirrors this path, with each marshaller writing its
 * fields and then handing the writer to the nested marshaller. Each level keeps its own private
 * RESPONSE_FIELDS array, addressed only by index.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class UserMeetingBooked(
  val __typename: String = "Core_UserMeetingBooked",
  val id: String,
  val starts: String,
  val ends: String,
  val booking: Booking
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // These casts hold because entries 1 to 3 of RESPONSE_FIELDS are built with forCustomType;
      // changing those entries to another kind would make the casts fail at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
      writer.writeObject(RESPONSE_FIELDS[4], booking.marshaller())
    }
  }

  data class Booking(
    val __typename: String = "Core_UserMeetingBooking",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into the same writer as Booking's __typename, so they land
        // beside it in the booking object rather than under a nested key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val userMeetingBooking: UserMeetingBooking
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
          writer.writeFragment(userMeetingBooking.marshaller())
        }
      }

      companion object {
        /**
         * This single entry only serves as the field key passed to readFragment and is never
         * written.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException instead of producing a
          // Fragments without booking details.
          val userMeetingBooking = reader.readFragment<UserMeetingBooking>(RESPONSE_FIELDS[0]) {
              reader -> UserMeetingBooking(reader)
          }!!
          return Fragments(
            userMeetingBooking = userMeetingBooking
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader: ResponseReader ->
            Fragments(reader)
          }
        }
      }
    }

    companion object {

      /**
       * Both entries are identical, and only index 0 is read or written by Booking.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Booking {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader right after __typename, so it sees the fields of
        // the current booking object.
        val fragments = Fragments(reader)
        return Booking(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Booking> {
        return ResponseFieldMapper.invoke { reader: ResponseReader ->
          Booking(reader)
        }
      }
    }
  }

  companion object {
    /**
     * The ISO8601 format argument on starts and ends matches the argument maps in RESPONSE_FIELDS
     * below, so both describe the same query.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment UserMeetingBooked on Core_UserMeetingBooked {\n" +
            "  __typename\n" +
            "  id\n" +
            "  starts(format: ISO8601)\n" +
            "  ends(format: ISO8601)\n" +
            "  booking {\n" +
            "    __typename\n" +
            "    ...UserMeetingBooking\n" +
            "  }\n" +
            "}"


    /**
     * Both marshaller and invoke address these entries by position 0 to 4, so inserting or
     * reordering an entry shifts every read and write.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("starts", "starts", mapOf<String, String>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("ends", "ends", mapOf<String, String>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forObject("booking", "booking", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): UserMeetingBooked {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each !! makes a missing non-null field fail with NullPointerException, and the datetimes
      // stay as raw strings rather than being parsed.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val booking = reader.readObject<Booking>(RESPONSE_FIELDS[4]) { reader ->
          Booking(reader)
      }!!
      return UserMeetingBooked(
        __typename = __typename,
        id = id,
        starts = starts,
        ends = ends,
        booking = booking
      )
    }

    /**
     * Mapper wraps invoke so the fragment can be passed where a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<UserMeetingBooked> {
      return ResponseFieldMapper.invoke { reader: ResponseReader ->
        UserMeetingBooked(reader)
      }
    }
  }
}
