/*
 * Maps one GraphQL request object between an Apollo response and immutable Kotlin values, in both
 * directions. The companion's invoke reads each field through a ResponseReader, and marshaller
 * writes the same fields back through a ResponseFieldMarshaller. The nested User, EventPerson and
 * Event classes work the same way at their own level: they read __typename, then hand the same
 * reader to their Fragments class, which reads one named fragment. Each class reads and writes by
 * index into its own RESPONSE_FIELDS array, so the order of that array, of invoke and of
 * marshaller must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_RequestStatus
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Only eventPerson, event and message may be null. The other properties are filled by invoke with
 * non-null assertions, and __typename's default applies only when an instance is built directly
 * rather than read.
 */
data class RequestInterface(
  val __typename: String = "Core_RequestInterface",
  val id: String,
  val user: User,
  val eventPerson: EventPerson?,
  val event: Event?,
  val message: String?,
  val sentAt: String,
  val seen: Boolean,
  val status: Core_RequestStatus
) {
  /**
   * Writes the fields in the same index order that invoke reads them, so a marshalled instance can
   * be read back into an equal one.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@RequestInterface.__typename)
    // This cast holds only because entries 1 and 6 are built with forCustomType; moving another
    // kind of field to these indices would fail at runtime with a ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@RequestInterface.id)
    writer.writeObject(RESPONSE_FIELDS[2], this@RequestInterface.user.marshaller())
    // When eventPerson is null, the safe call passes null to writeObject, so the field is written
    // as absent rather than skipped.
    writer.writeObject(RESPONSE_FIELDS[3], this@RequestInterface.eventPerson?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@RequestInterface.event?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], this@RequestInterface.message)
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@RequestInterface.sentAt)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@RequestInterface.seen)
    // The enum is written as its raw string, which mirrors how invoke reads it back through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[8], this@RequestInterface.status.rawValue)
  }

  companion object {
    /**
     * The boolean argument of each entry marks whether the field may be null. It matches the
     * nullability of the constructor properties: entries 3, 4 and 5 are true, and the rest are
     * false.
     */
    private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
      ResponseField.forObject("event", "event", null, true, null),
      ResponseField.forString("message", "message", null, true, null),
      ResponseField.forCustomType("sentAt", "sentAt", mapOf("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("seen", "seen", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null)
    )

    /**
     * This is the GraphQL text of the fragment. Its field list and the sentAt format argument
     * correspond to RESPONSE_FIELDS, so a field added in one place has to be added to the other as
     * well.
     */
    val FRAGMENT_DEFINITION: String = "fragment RequestInterface on Core_RequestInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  eventPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  message\n" +
        "  sentAt(format: ISO8601)\n" +
        "  seen\n" +
        "  status\n" +
        "}"

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper object instead of
     * calling invoke directly.
     */
    fun Mapper(): ResponseFieldMapper<RequestInterface> = ResponseFieldMapper { responseReader ->
        RequestInterface.invoke(responseReader) }

    /**
     * Each non-null field is read with !!, so a response that lacks id, user, sentAt, seen or
     * status throws a NullPointerException instead of producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): RequestInterface {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val user = reader.readObject(RESPONSE_FIELDS[2]) { User(it) }!!
      val eventPerson = reader.readObject(RESPONSE_FIELDS[3]) { EventPerson(it) }
      val event = reader.readObject(RESPONSE_FIELDS[4]) { Event(it) }
      val message = reader.readString(RESPONSE_FIELDS[5])
      // sentAt stays a String here. The ISO8601 format is requested through the field argument,
      // and the value is not parsed into a date type.
      val sentAt = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      val seen = reader.readBoolean(RESPONSE_FIELDS[7])!!

      // Status is read last, inside the constructor call. For example, a raw string is read with
      // !! and then converted by Core_RequestStatus.safeValueOf before the object is built.
      return RequestInterface(
        __typename = __typename,
        id = id,
        user = user,
        eventPerson = eventPerson,
        event = event,
        message = message,
        sentAt = sentAt,
        seen = seen,
        status = Core_RequestStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[8])!!)
      )
    }
  }

  /**
   * Holds a user's type name plus the BasicUserInfo fragment that was read from the same JSON
   * object.
   */
  data class User(
    val __typename: String = "Core_PublicUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // The fragment's marshaller writes into this same writer, so its fields land in the user
      // object next to __typename rather than in a nested object.
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { responseReader ->
            User.invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on after __typename has been read, so the fragment reads its
        // fields from this user's object.
        val fragments = User.Fragments(reader)

        return User(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * basicUserInfo is nullable, unlike the fragments of EventPerson and Event, and marshaller
     * forwards a null to writeFragment through a safe call.
     */
    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The type condition lists the user type names for which the BasicUserInfo fragment
         * applies when the reader evaluates it.
         */
        private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf(
              "Core_SelfUser",
              "Core_PublicUser",
              "Core_ConnectionUser",
              "Core_PublicAttendee",
              "Core_SelfAttendee",
              "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser",
              "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser")))
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
              Fragments.invoke(responseReader) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // There is no !! here, so a null result from readFragment is stored as a null
          // basicUserInfo rather than throwing.
          val basicUserInfo = reader.readFragment(RESPONSE_FIELDS[0]) { BasicUserInfo.invoke(it) }

          return Fragments(basicUserInfo = basicUserInfo)
        }
      }
    }
  }

  /**
   * Has the same shape as User, but wraps the BasicEventPersonInfo fragment.
   */
  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
      this@EventPerson.fragments.marshaller().marshal(writer)
    }

    companion object {
      private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { responseReader ->
            EventPerson.invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): EventPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = EventPerson.Fragments(reader)

        return EventPerson(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * The fragment is required here. Its field declares no type condition, and the read result is
     * asserted non-null.
     */
    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
              Fragments.invoke(responseReader) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment returns null, the !! throws a NullPointerException and the whole
          // RequestInterface read fails.
          val basicEventPersonInfo = reader.readFragment(RESPONSE_FIELDS[0]) { BasicEventPersonInfo.invoke(it) }!!

          return Fragments(basicEventPersonInfo = basicEventPersonInfo)
        }
      }
    }
  }

  /**
   * Has the same shape as EventPerson, but wraps the EventBasicInfo fragment. The Event itself may
   * be absent, but once it is present its fragment is required.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      this@Event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { responseReader ->
            Event.invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Event.Fragments(reader)

        return Event(__typename = __typename, fragments = fragments)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        private final val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
              Fragments.invoke(responseReader) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in EventPerson, a null result from readFragment makes this read throw instead of
          // producing an Event without its fragment.
          val eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!

          return Fragments(eventBasicInfo = eventBasicInfo)
        }
      }
    }
  }
}
