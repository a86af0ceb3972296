/*
 * Models the UserMeetingBooking GraphQL fragment as immutable data classes and converts it to and
 * from an Apollo response. Reading goes through the companion invoke operators. The top level
 * reads __typename and status, then hands a reader to Place, WithUser and WithPerson. Each of
 * those reads its own __typename and then a Fragments holder that parses the spread fragment from
 * that same object. Writing mirrors this through marshaller(), which writes fields in the same
 * order and delegates nested objects and fragments to their own marshallers. Every RESPONSE_FIELDS
 * array is indexed by position, so reads, writes and array order must stay in step.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingBookingStatus

/**
 * Required fields are unwrapped with !! when read, so a null in the response for any of them
 * throws instead of building a partial object. The __typename default applies only when an
 * instance is built by hand.
 */
data class UserMeetingBooking(
  val __typename: String = "Core_UserMeetingBooking",
  val status: Core_MeetingBookingStatus,
  val place: Place,
  val withUser: WithUser,
  val withPerson: WithPerson
) {
  /**
   * The status enum is written back as its rawValue string, the reverse of the readString plus
   * safeValueOf path in invoke.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], this@UserMeetingBooking.__typename)
    it.writeString(RESPONSE_FIELDS[1], this@UserMeetingBooking.status.rawValue)
    it.writeObject(RESPONSE_FIELDS[2], this@UserMeetingBooking.place.marshaller())
    it.writeObject(RESPONSE_FIELDS[3], this@UserMeetingBooking.withUser.marshaller())
    it.writeObject(RESPONSE_FIELDS[4], this@UserMeetingBooking.withPerson.marshaller())
  }

  companion object {
    /**
     * GraphQL text of this fragment. Its spreads name MeetingPlace, BasicUserInfo and
     * BasicEventPersonInfo, so their definitions must go with it into any operation document sent
     * to the server.
     */
    val FRAGMENT_DEFINITION: String = """fragment UserMeetingBooking on Core_UserMeetingBooking {
  __typename
  status
  place {
    __typename
    ...MeetingPlace
  }
  withUser {
    __typename
    ...BasicUserInfo
  }
  withPerson {
    __typename
    ...BasicEventPersonInfo
  }
}"""

    /**
     * Field descriptors shared by invoke and marshaller. Index 1 is declared as an enum but is
     * read and written as a string.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forEnum("status", "status", null, false,
        null), ResponseField.forObject("place", "place", null, false, null),
        ResponseField.forObject("withUser", "withUser", null, false, null),
        ResponseField.forObject("withPerson", "withPerson", null, false, null))

    /**
     * Reads fields in descriptor order. Each nested object is built by its own invoke, on the
     * reader passed to the readObject lambda.
     */
    operator fun invoke(reader: ResponseReader): UserMeetingBooking {
       val __typename = reader.readString(RESPONSE_FIELDS[0])!!
       val status = reader.readString(RESPONSE_FIELDS[1])!!
       val place = reader.readObject<Place>(RESPONSE_FIELDS[2]) { reader ->
            Place(reader)
        }!!
       val withUser = reader.readObject<WithUser>(RESPONSE_FIELDS[3]) { reader ->
            WithUser(reader)
        }!!
       val withPerson = reader.readObject<WithPerson>(RESPONSE_FIELDS[4]) { reader ->
            WithPerson(reader)
        }!!

      // status stays a raw string until this point and is converted only after every other field
      // has been read.
      return UserMeetingBooking(
        __typename = __typename,
        status = Core_MeetingBookingStatus.safeValueOf(status),
        place = place,
        withUser = withUser,
        withPerson = withPerson
      )
    }

    /**
     * Wraps invoke for Apollo APIs that take a ResponseFieldMapper rather than calling invoke
     * directly.
     */
    fun Mapper(): ResponseFieldMapper<UserMeetingBooking> = ResponseFieldMapper {
            invoke(it)
        }
  }

  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // Fragment fields go into the same object writer rather than under a sub-key, matching how
      // Fragments reads them from the same reader.
      this@Place.fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        /**
         * No type condition is given, so the MeetingPlace fragment is read for every place. The !!
         * below throws if it comes back null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
           val meetingPlace = reader.readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
                MeetingPlace(reader)
            }!!

          return Fragments(
            meetingPlace = meetingPlace
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                invoke(it)
            }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      operator fun invoke(reader: ResponseReader): Place {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
         // Fragments reads from the same reader after __typename, because a spread fragment's
         // fields sit on this object itself.
         val fragments = Fragments(reader)

        return Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper {
              invoke(it)
          }
    }
  }

  data class WithUser(
    val __typename: String = "Core_UserUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@WithUser.__typename)
      this@WithUser.fragments.marshaller().marshal(it)
    }

    /**
     * Unlike the other Fragments holders, this one's field is nullable, because withUser's
     * fragment is conditional on the concrete type.
     */
    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // When basicUserInfo is null, a null marshaller is passed through to writeFragment.
        it.writeFragment(this@Fragments.basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The type condition lists nine concrete types. BasicUserInfo is parsed only when the
         * object's __typename is one of them; any other __typename yields basicUserInfo = null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser",
            "Core_PublicUser", "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee",
            "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SelfSpeakerUser",
            "Core_ConnectionSpeakerUser")))))

        operator fun invoke(reader: ResponseReader): Fragments {
           // There is no !! here, since a __typename outside the condition list is an expected
           // case that produces null.
           val basicUserInfo = reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
                BasicUserInfo(reader)
            }

          return Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                invoke(it)
            }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      operator fun invoke(reader: ResponseReader): WithUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
         val fragments = Fragments(reader)

        return WithUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<WithUser> = ResponseFieldMapper {
              invoke(it)
          }
    }
  }

  data class WithPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@WithPerson.__typename)
      this@WithPerson.fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
           // As with Place, this fragment has no type condition and is required, so a null result
           // throws at the !!.
           val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
                BasicEventPersonInfo(reader)
            }!!

          return Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                invoke(it)
            }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null,
          false, null))

      /**
       * Same two-step read as Place and WithUser: __typename first, then the required
       * BasicEventPersonInfo fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): WithPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
         val fragments = Fragments(reader)

        return WithPerson(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Lets a WithPerson be parsed on its own wherever Apollo expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<WithPerson> = ResponseFieldMapper {
              invoke(it)
          }
    }
  }
}
