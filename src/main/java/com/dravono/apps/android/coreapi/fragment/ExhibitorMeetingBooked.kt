/*
 * Holds one booked exhibitor meeting from a GraphQL fragment and converts it both ways with
 * Apollo's reader and writer API. Reading enters through invoke(reader) or Mapper(), pulls each
 * field by its RESPONSE_FIELDS entry, and descends into Booking, which reads its type name and
 * hands the same reader to Fragments to build the nested ExhibitorMeetingBooking. marshaller()
 * writes back along the same path. Each class's descriptor array serves both reading and writing,
 * so its indices must match the order used in both.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The __typename default applies only when code constructs this directly; invoke always takes the
 * value from the reader.
 */
data class ExhibitorMeetingBooked(
  val __typename: String = "Core_ExhibitorMeetingBooked",
  val id: String,
  val starts: String,
  val ends: String,
  val booking: Booking
) {
  /**
   * Writes fields by the same indices invoke reads, and booking supplies its own nested
   * marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
      writer.writeObject(RESPONSE_FIELDS[4], booking.marshaller())
    }
  }

  companion object {
    /**
     * The selections here must match RESPONSE_FIELDS: starts and ends ask for ISO8601, and the
     * argument maps below repeat that format.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ExhibitorMeetingBooked on Core_ExhibitorMeetingBooked {\n" +
        "  __typename\n" +
        "  id\n" +
        "  starts(format: ISO8601)\n" +
        "  ends(format: ISO8601)\n" +
        "  booking {\n" +
        "    __typename\n" +
        "    ...ExhibitorMeetingBooking\n" +
        "  }\n" +
        "}"

    /**
     * Every entry is marked non-optional, and the index order is relied on by both invoke and
     * marshaller.
     */
    private val RESPONSE_FIELDS = arrayOf<ResponseField>(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("starts", "starts", mapOf<String, Any>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("ends", "ends", mapOf<String, Any>(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forObject("booking", "booking", null, false, null)
    )

    /**
     * Each !! throws a NullPointerException when the reader yields null, so a response lacking
     * ends fails outright instead of giving a partial object.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorMeetingBooked = ExhibitorMeetingBooked(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as
          ResponseField.CustomTypeField)!!,
      ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as
          ResponseField.CustomTypeField)!!,
      booking = reader.readObject<Booking>(RESPONSE_FIELDS[4]) { reader ->
          Booking.invoke(reader)
      }!!
    )

    fun Mapper(): ResponseFieldMapper<ExhibitorMeetingBooked> = ResponseFieldMapper.invoke { reader ->
      invoke(reader)
    }
  }

  data class Booking(
    val __typename: String = "Core_ExhibitorMeetingBooking",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields go into the same writer right after __typename, flat beside it rather
     * than nested.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments gets this same reader, so the fragment reads its fields from the booking object
       * itself.
       */
      operator fun invoke(reader: ResponseReader): Booking = Booking(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }

    data class Fragments(
      val exhibitorMeetingBooking: ExhibitorMeetingBooking
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(exhibitorMeetingBooking.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The non-null assertion throws if readFragment returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          exhibitorMeetingBooking = reader.readFragment<ExhibitorMeetingBooking>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeetingBooking.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }
    }
  }
}
