/*
 * Maps the GraphQL fragment MeetingRequest to and from Apollo's response reader and writer: a
 * received meeting request with its sender, an optional event person, a message, send time, seen
 * flag, status and the proposed meeting. Each class keeps a private RESPONSE_FIELDS array of field
 * descriptors. Its companion invoke reads values from a ResponseReader by array index, and its
 * marshaller writes them back by the same indices, so the two stay in step only while the array
 * order holds. Nested objects are read through readObject with the child's invoke, and fragment
 * spreads go through a Fragments holder that uses readFragment.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.dravono.apps.android.coreapi.type.Core_RequestStatus
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Holds one parsed fragment; non-null properties match descriptors declared non-nullable in
 * RESPONSE_FIELDS, and id and date are custom scalars kept as plain strings.
 */
data class MeetingRequest(
    val __typename: String = "Core_MeetingRequestReceived",
    val id: String,
    val user: User,
    val eventPerson: EventPerson?,
    val message: String?,
    val date: String,
    val seen: Boolean,
    val status: Core_RequestStatus,
    val meeting: Meeting
) {
  /**
   * Writes fields in RESPONSE_FIELDS order; each index must point to the descriptor of the
   * property it writes, e.g. index 5 is the "date" descriptor aliased from sentAt, so reordering
   * the array without this block mixes up fields.
   */
  fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        it.writeObject(RESPONSE_FIELDS[2], user.marshaller())
        // A null eventPerson passes a null marshaller, matching the nullable descriptor at index
        // 3.
        it.writeObject(RESPONSE_FIELDS[3], eventPerson?.marshaller())
        it.writeString(RESPONSE_FIELDS[4], message)
        it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, date)
        it.writeBoolean(RESPONSE_FIELDS[6], seen)
        // The enum goes out as its rawValue string, the same form invoke reads back with
        // readString.
        it.writeString(RESPONSE_FIELDS[7], status.rawValue)
        it.writeObject(RESPONSE_FIELDS[8], meeting.marshaller())
      }

  /**
   * The sender, carrying only its typename plus the data of the BasicUserInfo fragment.
   */
  data class User(
      val __typename: String = "Core_PublicUser",
      val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields go into the same writer rather than a nested object, because the
          // fragment's data sits on the user object itself.
          fragments.marshaller().marshal(it)
        }

    /**
     * basicUserInfo is nullable because the fragment is read under a type condition.
     */
    data class Fragments(
        val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller() = ResponseFieldMarshaller {
            // When basicUserInfo is null, a null marshaller is handed to writeFragment.
            it.writeFragment(basicUserInfo?.marshaller())
          }

      companion object {
        /**
         * The type condition lists the typenames for which the BasicUserInfo spread applies;
         * readFragment can yield null for a user typename outside this list, which is why the
         * property is nullable.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
                ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
                    "Core_ConnectionUser", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
                    "Core_PublicSpeakerUser", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser"))
            ))
        )

        /**
         * Wraps invoke so the fragment holder can be used as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
          invoke(it)
          }
        }

        /**
         * Reads from the reader already positioned on the user object, so the fragment fields are
         * taken from that object and no nested readObject is needed.
         */
        operator fun invoke(
            reader: ResponseReader
        ): Fragments {
          return Fragments(
            basicUserInfo =
            reader.readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader2 ->
              BasicUserInfo.invoke(reader2)
            }
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<User> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      /**
       * __typename is force-unwrapped, so a response missing it throws NullPointerException
       * instead of building a User; the fragment data is then read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Optional link to an event person; unlike User, its fragment is read without a type condition.
   */
  data class EventPerson(
      val __typename: String = "Core_EventPerson",
      val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(it)
        }

    data class Fragments(
        val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller() = ResponseFieldMarshaller {
            // basicEventPersonInfo is non-null, so the fragment is always written.
            it.writeFragment(basicEventPersonInfo.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
          invoke(it)
          }
        }

        operator fun invoke(
            reader: ResponseReader
        ): Fragments {
          // With no type condition the result is force-unwrapped, so a null fragment read throws
          // NullPointerException here.
          return Fragments(
            basicEventPersonInfo =
            reader.readFragment(RESPONSE_FIELDS[0]) { reader2 -> BasicEventPersonInfo.invoke(reader2) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<EventPerson> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): EventPerson {
        return EventPerson(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * A meeting location with group as its only nullable field.
   */
  data class Place(
      val __typename: String = "Core_MeetingPlace",
      val id: String,
      val name: String,
      val group: String?
  ) {
    /**
     * Writes typename, id, name and group in RESPONSE_FIELDS order; a null group is written as
     * null.
     */
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          it.writeString(RESPONSE_FIELDS[2], name)
          it.writeString(RESPONSE_FIELDS[3], group)
        }

    companion object {
      /**
       * The order typename, id, name, group must match both the marshaller above and invoke below.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("group", "group", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Place> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      /**
       * id is a custom ID scalar read as a String; a missing typename, id or name throws through
       * the force-unwraps, while a missing group gives null.
       */
      operator fun invoke(reader: ResponseReader): Place {
        return Place(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          group = reader.readString(RESPONSE_FIELDS[3])
        )
      }
    }
  }

  /**
   * Event wrapper that exposes only the EventBasicInfo fragment.
   */
  data class Event(
      val __typename: String = "Core_Event",
      val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(it)
        }

    data class Fragments(
        val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller() = ResponseFieldMarshaller {
            it.writeFragment(eventBasicInfo.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
          invoke(it)
          }
        }

        operator fun invoke(
            reader: ResponseReader
        ): Fragments {
          // As with EventPerson, the unconditioned fragment read is force-unwrapped, so a null
          // result throws.
          return Fragments(
            eventBasicInfo =
            reader.readFragment(RESPONSE_FIELDS[0]) { reader2 -> EventBasicInfo.invoke(reader2) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): Event {
        return Event(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Only the exhibitor's name is selected, and it is required.
   */
  data class Exhibitor(
      val __typename: String = "Core_Exhibitor",
      val name: String
  ) {
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], name)
        }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): Exhibitor {
        return Exhibitor(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * The meeting the request proposes; beginsAt and endsAt are datetime scalars requested with
   * format ISO8601 and kept as strings.
   */
  data class Meeting(
      val __typename: String = "Core_Meeting",
      val id: String,
      val beginsAt: String,
      val endsAt: String,
      val status: Core_MeetingStatus,
      val place: Place,
      val event: Event,
      val exhibitor: Exhibitor?
  ) {
    /**
     * Indices follow RESPONSE_FIELDS below, where place, event and exhibitor are object
     * descriptors at 5, 6 and 7.
     */
    fun marshaller() = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, beginsAt)
          it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endsAt)
          it.writeString(RESPONSE_FIELDS[4], status.rawValue)
          it.writeObject(RESPONSE_FIELDS[5], place.marshaller())
          it.writeObject(RESPONSE_FIELDS[6], event.marshaller())
          // exhibitor may be null, in which case a null marshaller is written for it.
          it.writeObject(RESPONSE_FIELDS[7], exhibitor?.marshaller())
        }

    companion object {
      /**
       * The beginsAt and endsAt descriptors carry the format argument, matching beginsAt(format:
       * ISO8601) and endsAt(format: ISO8601) in FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("beginsAt", "beginsAt", mapOf(
                  "format" to "ISO8601"
              ), false, CustomType.CORE_DATETIME, null),
          ResponseField.forCustomType("endsAt", "endsAt", mapOf(
                  "format" to "ISO8601"
              ), false, CustomType.CORE_DATETIME, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forObject("place", "place", null, false, null),
          ResponseField.forObject("event", "event", null, false, null),
          ResponseField.forObject("exhibitor", "exhibitor", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper {
        invoke(it)
        }
      }

      /**
       * Reads place and event as required nested objects and exhibitor as optional; status is read
       * as a raw string and handed to Core_MeetingStatus.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): Meeting {
        return Meeting(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          endsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          status = Core_MeetingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
          place = reader.readObject(RESPONSE_FIELDS[5]) { reader2 -> Place.invoke(reader2) }!!,
          event = reader.readObject(RESPONSE_FIELDS[6]) { reader2 -> Event.invoke(reader2) }!!,
          exhibitor = reader.readObject(RESPONSE_FIELDS[7]) { reader2 -> Exhibitor.invoke(reader2) }
        )
      }
    }
  }

  companion object {
    /**
     * Each descriptor takes the response name first and the server field name second; at index 5
     * the response key is "date" while the server field is sentAt, matching the alias in
     * FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forCustomType("date", "sentAt", mapOf(
                "format" to "ISO8601"
            ), false, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("seen", "seen", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forObject("meeting", "meeting", null, false, null)
    )

    /**
     * GraphQL text of the fragment; its selections must agree with the RESPONSE_FIELDS arrays, and
     * it spreads BasicUserInfo, BasicEventPersonInfo and EventBasicInfo, whose data the Fragments
     * holders read.
     */
    val FRAGMENT_DEFINITION: String = "fragment MeetingRequest on Core_MeetingRequestReceived {\n"+
            "  __typename\n"+
            "  id\n"+
            "  user {\n"+
            "    __typename\n"+
            "    ...BasicUserInfo\n"+
            "  }\n"+
            "  eventPerson {\n"+
            "    __typename\n"+
            "    ...BasicEventPersonInfo\n"+
            "  }\n"+
            "  message\n"+
            "  date: sentAt(format: ISO8601)\n"+
            "  seen\n"+
            "  status\n"+
            "  meeting {\n"+
            "    __typename\n"+
            "    id\n"+
            "    beginsAt(format: ISO8601)\n"+
            "    endsAt(format: ISO8601)\n"+
            "    status\n"+
            "    place {\n"+
            "      __typename\n"+
            "      id\n"+
            "      name\n"+
            "      group\n"+
            "    }\n"+
            "    event {\n"+
            "      __typename\n"+
            "      ...EventBasicInfo\n"+
            "    }\n"+
            "    exhibitor {\n"+
            "      __typename\n"+
            "      name\n"+
            "    }\n"+
            "  }\n"+
            "}"

    /**
     * Lets Apollo parse this fragment by wrapping invoke in a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<MeetingRequest> {
      return ResponseFieldMapper {
      invoke(it)
      }
    }

    /**
     * Builds the request by reading fields in RESPONSE_FIELDS order; user, meeting and the
     * required scalars are force-unwrapped, so any missing one throws NullPointerException, while
     * eventPerson and message stay null when absent. For example, a response with eventPerson null
     * yields eventPerson = null, and the marshaller later writes null back at index 3.
     */
    operator fun invoke(reader: ResponseReader): MeetingRequest {
      return MeetingRequest(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        user = reader.readObject(RESPONSE_FIELDS[2]) { reader2 -> User.invoke(reader2) }!!,
        eventPerson = reader.readObject(RESPONSE_FIELDS[3]) { reader2 -> EventPerson.invoke(reader2) },
        message = reader.readString(RESPONSE_FIELDS[4]),
        date = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
        seen = reader.readBoolean(RESPONSE_FIELDS[6])!!,
        status = Core_RequestStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!),
        meeting = reader.readObject(RESPONSE_FIELDS[8]) { reader2 -> Meeting.invoke(reader2) }!!
      )
    }
  }
}
