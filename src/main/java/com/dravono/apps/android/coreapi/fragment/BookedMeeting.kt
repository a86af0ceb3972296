/*
 * Holds one booked meeting read from a GraphQL response through Apollo's reader and writer
 * interfaces, and writes it back in the same shape. The companion's invoke reads the top-level
 * fields in RESPONSE_FIELDS order. For the nested with and place objects it calls their own
 * invoke, which read __typename and then pass the same reader to a Fragments type that builds
 * BasicUserInfo or MeetingPlace. Each marshaller writes by the same array indexes, so each
 * RESPONSE_FIELDS array, its reader and its marshaller must stay aligned. FRAGMENT_DEFINITION is
 * the query text that these fields mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_BookedMeetingStatus
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * beginsAt and endsAt hold the raw strings returned for the CORE_DATETIME custom type, which is
 * requested with format ISO8601, so they are not parsed into date objects here.
 */
data class BookedMeeting(
  val `__typename`: String = "Core_BookedMeeting",
  val id: String,
  val with: With?,
  val beginsAt: String,
  val endsAt: String,
  val status: Core_BookedMeetingStatus,
  val place: Place?
) {
  /**
   * Writes fields by index into RESPONSE_FIELDS. The casts to CustomTypeField are needed because
   * writeCustom takes only that subtype. A null with or place writes a null object.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    it.writeString(RESPONSE_FIELDS[0], `__typename`)
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    it.writeObject(RESPONSE_FIELDS[2], with?.marshaller())
    it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, beginsAt)
    it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, endsAt)
    // The enum goes out as its rawValue string, the same form that invoke reads with readString
    // before passing it to safeValueOf.
    it.writeString(RESPONSE_FIELDS[5], status.rawValue)
    it.writeObject(RESPONSE_FIELDS[6], place?.marshaller())
  }

  data class With(
    val `__typename`: String = "Core_UserUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      // The fragment fields are written into the same writer right after __typename rather than as
      // a child object, because in the response they share one object with __typename.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        // A null basicUserInfo passes a null marshaller, so nothing is written for the fragment.
        it.writeFragment(basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The type condition lists the user types that BasicUserInfo applies to. When __typename
         * is not one of them, readFragment can yield null, which is why basicUserInfo is nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"))
          ))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads from the same reader that With.invoke already used for __typename, not from a
          // child reader.
          val basicUserInfo = reader.readFragment(RESPONSE_FIELDS[0]) {
            BasicUserInfo(it)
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

      fun Mapper(): ResponseFieldMapper<With> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): With {
        // The !! throws if __typename is absent, since the field is declared non-optional.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return With(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }
  }

  data class Place(
    val `__typename`: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(meetingPlace.marshaller())
      }

      companion object {
        /**
         * With no type condition, the fragment applies to any __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing MeetingPlace fragment throw, so Place.fragments.meetingPlace is
          // never null.
          val meetingPlace = reader.readFragment(RESPONSE_FIELDS[0]) {
            MeetingPlace(it)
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
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Place {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Place(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The alias id: _id matches forCustomType("id", "_id", ...), which stores the server field _id
     * under the response name id.
     */
    val FRAGMENT_DEFINITION: String = "fragment BookedMeeting on Core_BookedMeeting {\n  __typename\n  id: _id\n  with {\n    __typename\n    ...BasicUserInfo\n  }\n  beginsAt(format: ISO8601)\n  endsAt(format: ISO8601)\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n}"

    /**
     * Index order is relied on: invoke and marshaller address these entries by position, so
     * inserting or reordering an entry shifts every later index.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forObject("with", "with", null, true, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf(
          "format" to "ISO8601"
        ), false, CustomType.CORE_DATETIME, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("place", "place", null, true, null)
    )

    fun Mapper(): ResponseFieldMapper<BookedMeeting> = ResponseFieldMapper.invoke {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): BookedMeeting {
      val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
      // The id, beginsAt and endsAt fields all use !!, so a null value for any non-optional custom
      // field throws instead of building a partial meeting.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // readObject gives a nested reader to the lambda, and the result is null when the response
      // has no with object, which matches the optional flag true.
      val with = reader.readObject<With>(RESPONSE_FIELDS[2]) {
        With(it)
      }
      val beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val endsAt = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
      val status = Core_BookedMeetingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
      // place is read the same way as with and is likewise nullable.
      val place = reader.readObject<Place>(RESPONSE_FIELDS[6]) {
        Place(it)
      }
      return BookedMeeting(
        `__typename` = `__typename`,
        id = id,
        with = with,
        beginsAt = beginsAt,
        endsAt = endsAt,
        status = status,
        place = place
      )
    }
  }
}
