/*
 * Holds one exhibitor meeting assigned activity read from a GraphQL response, and can write it
 * back out as response fields. The companion invoke reads five fields in order: __typename, the
 * aliased meeting, exhibitor, withPerson and the kind enum. Each nested type's invoke reads its
 * own __typename and then hands the same reader to its Fragments, which pulls a shared fragment
 * such as Meeting or BasicExhibitorInfo from that same object. Each marshaller walks the same tree
 * in the same order, so every RESPONSE_FIELDS index must stay the same for reading and writing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingAssignedActivityKind

data class ExhibitorMeetingAssignedActivity(
  val __typename: String = "Core_ExhibitorMeetingAssignedActivity",
  val meeting: Meeting,
  val exhibitor: Exhibitor,
  val withPerson: WithPerson,
  val meetingAssignedKind: Core_ExhibitorMeetingAssignedActivityKind
) {
  /**
   * Writes the five top-level fields using the same RESPONSE_FIELDS indices that invoke reads, and
   * hands each nested object to its own marshaller. The kind is written as its rawValue string,
   * which is the form invoke later passes to safeValueOf.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], exhibitor.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], withPerson.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], meetingAssignedKind.rawValue)
    }
  }

  /**
   * The meeting object behind the meetingV2 alias. Apart from __typename it keeps nothing of its
   * own, since all its data sits in the shared Meeting fragment held by fragments.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into the same writer, not into a nested object. This matches
        // how Fragments.invoke reads them from the same reader.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meeting.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment uses the forFragment field whose response name is __typename. The !!
          // turns a null result into a NullPointerException, so a meeting whose fragment cannot be
          // read stops the whole parse.
          val meeting = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Meeting.invoke(reader)
          }!!

          return Fragments(
            meeting = meeting
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }

      /**
       * Reads __typename first, then passes the same reader on to Fragments. The Meeting fragment
       * therefore sees the fields of this object, not those of a child object.
       */
      operator fun invoke(reader: ResponseReader): Meeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Used only as Exhibitor.event. It has the same shape as Meeting but is backed by the
   * EventBasicInfo fragment.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo.invoke(reader)
          }!!

          return Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return Event(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Unlike the other nested types, it has fields of its own beside the fragment: a nullable
   * htmlDescription and a required event.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val htmlDescription: String?,
    val event: Event,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // htmlDescription may be null here, matching the nullable flag (true) on
        // RESPONSE_FIELDS[1]. The value is written as it is, with no null check.
        writer.writeString(RESPONSE_FIELDS[1], htmlDescription)
        writer.writeObject(RESPONSE_FIELDS[2], event.marshaller())
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(basicExhibitorInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader
              ->
            BasicExhibitorInfo.invoke(reader)
          }!!

          return Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }
      }
    }

    companion object {
      /**
       * Indices 0 to 2 are read by invoke and written by marshaller, so their order must match the
       * writes there. Index 3 is not referenced by either method.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forObject("event", "event", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Exhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // There is no !! here, so a missing or null description stays null instead of failing the
        // parse.
        val htmlDescription = reader.readString(RESPONSE_FIELDS[1])
        // event is required. A null value throws a NullPointerException before fragments are read.
        val event = reader.readObject<Event>(RESPONSE_FIELDS[2]) { reader ->
          Event.invoke(reader)
        }!!

        val fragments = Fragments.invoke(reader)

        return Exhibitor(
          __typename = __typename,
          htmlDescription = htmlDescription,
          event = event,
          fragments = fragments
        )
      }
    }
  }

  /**
   * The person object of the activity, backed by the BasicEventPersonInfo fragment. The default
   * __typename is used only when the constructor is called without one, because invoke always
   * passes the value it read.
   */
  data class WithPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(basicEventPersonInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val basicEventPersonInfo = reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) {
              reader ->
            BasicEventPersonInfo.invoke(reader)
          }!!

          return Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<WithPerson> {
        return ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): WithPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return WithPerson(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * GraphQL text of the fragment. meeting: meetingV2 and meetingAssignedKind: kind are aliases,
     * which is why RESPONSE_FIELDS pairs a response name with a different field name. The spreads
     * name four other fragments (Meeting, BasicExhibitorInfo, EventBasicInfo,
     * BasicEventPersonInfo), and a query using this text must also supply them. Every line ends in
     * a newline except the closing brace. trimIndent has nothing to strip, because the first line
     * has no leading spaces.
     */
    val FRAGMENT_DEFINITION: String = StringBuilder().appendLine("fragment ExhibitorMeetingAssignedActivity on Core_ExhibitorMeetingAssignedActivity {")
        .appendLine("  __typename")
        .appendLine("  meeting: meetingV2 {")
        .appendLine("    __typename")
        .appendLine("    ...Meeting")
        .appendLine("  }")
        .appendLine("  exhibitor {")
        .appendLine("    __typename")
        .appendLine("    ...BasicExhibitorInfo")
        .appendLine("    htmlDescription")
        .appendLine("    event {")
        .appendLine("      __typename")
        .appendLine("      ...EventBasicInfo")
        .appendLine("    }")
        .appendLine("  }")
        .appendLine("  withPerson {")
        .appendLine("    __typename")
        .appendLine("    ...BasicEventPersonInfo")
        .appendLine("  }")
        .appendLine("  meetingAssignedKind: kind")
        .append("}")
        .toString()
    .trimIndent()

    /**
     * The response name comes first and the schema field name second. For example, the meeting
     * object is looked up as meeting in the response, although the schema field is meetingV2. All
     * five fields are declared non-null (false).
     */
    private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("meeting", "meetingV2", null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
      ResponseField.forObject("withPerson", "withPerson", null, false, null),
      ResponseField.forEnum("meetingAssignedKind", "kind", null, false, null)
    )

    /**
     * Wraps invoke so the type can be passed where Apollo expects a ResponseFieldMapper. Each call
     * returns a new mapper.
     */
    fun Mapper(): ResponseFieldMapper<ExhibitorMeetingAssignedActivity> {
      return ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }

    /**
     * Reads the fields in the same order as RESPONSE_FIELDS and forces each one with !!. A null in
     * any of them therefore throws a NullPointerException, and no partial object is returned.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorMeetingAssignedActivity {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { reader ->
          Meeting.invoke(reader)
        }!!
      val exhibitor = reader.readObject<Exhibitor>(RESPONSE_FIELDS[2]) { reader ->
          Exhibitor.invoke(reader)
        }!!
      val withPerson = reader.readObject<WithPerson>(RESPONSE_FIELDS[3]) { reader ->
          WithPerson.invoke(reader)
        }!!
      // The kind arrives as a plain string and is turned into the enum by safeValueOf. A rawValue
      // written by marshaller comes back through this same path.
      val meetingAssignedKind = reader.readString(RESPONSE_FIELDS[4])!!.let {
        Core_ExhibitorMeetingAssignedActivityKind.safeValueOf(it)
      }

      return ExhibitorMeetingAssignedActivity(
        __typename = __typename,
        meeting = meeting,
        exhibitor = exhibitor,
        withPerson = withPerson,
        meetingAssignedKind = meetingAssignedKind
      )
    }
  }
}
