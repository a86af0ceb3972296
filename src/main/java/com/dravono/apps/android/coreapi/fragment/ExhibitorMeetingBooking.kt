/*
 * Maps a GraphQL fragment for an exhibitor meeting booking between the Apollo response reader and
 * writer and plain Kotlin data classes. Each class pairs a companion invoke(reader), which reads
 * fields in the order of its RESPONSE_FIELDS array, with a marshaller() that writes them back in
 * that same order. Each nested object reads its own __typename and then passes the same reader to
 * a Fragments holder, which parses the shared selection, such as MeetingPlace or BasicUserInfo.
 * FRAGMENT_DEFINITION holds the GraphQL text whose fields and aliases these arrays mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_MeetingBookingStatus
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Holds one parsed booking. status, place and exhibitor must be present, while assignedUser and
 * assignedPerson may each be null, matching the optional flags set in RESPONSE_FIELDS.
 */
data class ExhibitorMeetingBooking(
  val __typename: String = "Core_ExhibitorMeetingBooking",
  val status: Core_MeetingBookingStatus,
  val place: Place,
  val exhibitor: Exhibitor,
  val assignedUser: AssignedUser?,
  val assignedPerson: AssignedPerson?
) {
  /**
   * Writes the booking back in the same index order that invoke reads it, so the response keys
   * match the aliases: assignedUser, not the server field withUser.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorMeetingBooking.__typename)
    // The enum is stored by its raw string, the same form that invoke passes to safeValueOf when
    // reading.
    writer.writeString(RESPONSE_FIELDS[1], this@ExhibitorMeetingBooking.status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[2], this@ExhibitorMeetingBooking.place.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this@ExhibitorMeetingBooking.exhibitor.marshaller())
    // A null assignedUser or assignedPerson reaches writeObject as null instead of as a nested
    // marshaller.
    writer.writeObject(RESPONSE_FIELDS[4], this@ExhibitorMeetingBooking.assignedUser?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@ExhibitorMeetingBooking.assignedPerson?.marshaller())
  }

  /**
   * Wraps the place object, which holds its own __typename plus the MeetingPlace fragment fields
   * in the same JSON object rather than under a nested key.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // The fragment marshaller writes into the same writer, so its fields sit beside __typename
      // in one object.
      this@Place.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads MeetingPlace from the reader that is already on the place object. The !! makes a
          // missing fragment throw NullPointerException instead of producing a Place without it.
          val meetingPlace = reader.readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            MeetingPlace.invoke(reader)
          }!!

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

      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper.invoke {
        Place.invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Place {
        // __typename is marked non-optional (the false flag in RESPONSE_FIELDS), and !! turns its
        // absence into a NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader after __typename, so both values come from one
        // JSON object.
        val fragments = Fragments.invoke(reader)

        return Place(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
      this@Exhibitor.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo.invoke(reader)
          }!!

          return Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke {
        Exhibitor.invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Exhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Exhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Wraps the user union object. Unlike the other nested wrappers, its fragment is conditional and
   * may be absent.
   */
  data class AssignedUser(
    val __typename: String = "Core_UserUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AssignedUser.__typename)
      this@AssignedUser.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      /**
       * A null basicUserInfo reaches writeFragment as null, so for such a user only __typename is
       * written from this object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The type condition limits the BasicUserInfo read to the listed concrete user and
         * attendee types, and this holder's field is nullable to allow for a union member outside
         * that list.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"))
          ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // This read has no !!, so a result with no BasicUserInfo gives an AssignedUser whose
          // basicUserInfo is null instead of throwing.
          val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo.invoke(reader)
          }

          return Fragments(
            basicUserInfo = basicUserInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AssignedUser> = ResponseFieldMapper.invoke {
        AssignedUser.invoke(it)
      }

      operator fun invoke(reader: ResponseReader): AssignedUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return AssignedUser(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Follows the same shape as Exhibitor: a __typename plus a required BasicEventPersonInfo
   * fragment that is read with !!.
   */
  data class AssignedPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AssignedPerson.__typename)
      this@AssignedPerson.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo.invoke(reader)
          }!!

          return Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AssignedPerson> = ResponseFieldMapper.invoke {
        AssignedPerson.invoke(it)
      }

      operator fun invoke(reader: ResponseReader): AssignedPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return AssignedPerson(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The aliases assignedUser: withUser and assignedPerson: withPerson in this text are why the
     * last two RESPONSE_FIELDS entries use a response name that differs from the schema field
     * name.
     */
    val FRAGMENT_DEFINITION: String = "fragment ExhibitorMeetingBooking on Core_ExhibitorMeetingBooking {\n" +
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
      "}"

    /**
     * This order fixes the read and write order for invoke and marshaller. Each call takes the
     * response key, the schema field name, arguments, an optional flag and conditions, so only the
     * last two entries are optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("place", "place", null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
      ResponseField.forObject("assignedUser", "withUser", null, true, null),
      ResponseField.forObject("assignedPerson", "withPerson", null, true, null)
    )

    /**
     * Adapts invoke to the ResponseFieldMapper interface so the runtime can build a booking from a
     * reader.
     */
    fun Mapper(): ResponseFieldMapper<ExhibitorMeetingBooking> = ResponseFieldMapper.invoke {
      ExhibitorMeetingBooking.invoke(it)
    }

    operator fun invoke(reader: ResponseReader): ExhibitorMeetingBooking {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // status must be present because of the !!, and safeValueOf from the type package turns its
      // raw string into Core_MeetingBookingStatus.
      val status = Core_MeetingBookingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      // place and exhibitor are nested objects whose parsing is handed to Place.invoke and
      // Exhibitor.invoke, and the !! makes either one missing throw.
      val place = reader.readObject<Place>(RESPONSE_FIELDS[2]) { reader ->
        Place.invoke(reader)
      }!!
      val exhibitor = reader.readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
        Exhibitor.invoke(reader)
      }!!
      // assignedUser and assignedPerson are read without !!. For example, a response with
      // "assignedUser": null gives a booking whose assignedUser is null, while the earlier fields
      // stay required.
      val assignedUser = reader.readObject<AssignedUser>(RESPONSE_FIELDS[4]) { reader ->
        AssignedUser.invoke(reader)
      }
      val assignedPerson = reader.readObject<AssignedPerson>(RESPONSE_FIELDS[5]) { reader ->
        AssignedPerson.invoke(reader)
      }

      return ExhibitorMeetingBooking(
        __typename = __typename,
        status = status,
        place = place,
        exhibitor = exhibitor,
        assignedUser = assignedUser,
        assignedPerson = assignedPerson
      )
    }
  }
}
