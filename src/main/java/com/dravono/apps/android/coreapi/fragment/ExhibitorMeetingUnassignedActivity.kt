/*
 * Turns a GraphQL fragment response about an exhibitor meeting unassigned activity into immutable
 * Kotlin data objects, and writes those objects back out. Reading starts at the outer companion's
 * invoke. It reads fields from a ResponseReader by index into RESPONSE_FIELDS and hands each
 * nested object to that nested class's own invoke. Each nested type reads its __typename and then
 * builds a Fragments holder, which reads a shared named fragment from the same reader. Marshalling
 * runs the same path in reverse, using the same indices. Reading and writing stay in step only
 * while each RESPONSE_FIELDS array keeps its order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingUnassignedActivityKind

/**
 * Every property is non-null except Exhibitor.htmlDescription deeper down. A null in the response
 * for any required field fails in invoke through a !! assertion, so no partial object is built.
 */
data class ExhibitorMeetingUnassignedActivity(
  val __typename: String = "Core_ExhibitorMeetingUnassignedActivity",
  val meeting: Meeting,
  val exhibitor: Exhibitor,
  val requesterEventPerson: RequesterEventPerson,
  val meetingUrl: String,
  val meetingUnassignedKind: Core_ExhibitorMeetingUnassignedActivityKind
) {
  /**
   * Writes fields in the same index order that invoke reads them. Each nested object supplies its
   * own marshaller, so the writer receives a tree of the same shape as the response.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], exhibitor.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], requesterEventPerson.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], meetingUrl)
    // The enum is written as its raw string, which invoke turns back into the enum through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[5], meetingUnassignedKind.rawValue)
  }

  /**
   * Inside this class the name Meeting refers to the nested class itself. The generated fragment
   * type therefore has to be named with its full package path in Fragments.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename rather than into a child
      // object. This matches how Fragments.invoke reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(meeting.marshaller())
      }

      companion object {
        /**
         * Holds a single fragment entry, which both invoke and the marshaller reach through index
         * 0.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null result from readFragment throw, so Fragments always holds a
          // Meeting fragment.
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
         null, false, null),
        ResponseField.forString("__typename",
         "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Meeting {
        // Only index 0 is read here, and the marshaller writes the same index.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads with the same reader rather than through readObject, because the fragment's fields
        // sit at this object's level in the response.
        val fragments = Fragments.invoke(reader)
        return Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Appears only as Exhibitor.event, and follows the same pattern of a typename plus a fragment
   * holder as Meeting.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
         null, false, null),
        ResponseField.forString("__typename",
         "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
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
   * Besides its fragment, this type carries two direct fields from the response, htmlDescription
   * and the nested event object.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val htmlDescription: String?,
    val event: Event,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // htmlDescription may be null here, matching the optional flag (true) on RESPONSE_FIELDS[1].
      writer.writeString(RESPONSE_FIELDS[1], htmlDescription)
      writer.writeObject(RESPONSE_FIELDS[2], event.marshaller())
      // Fragment fields are written last, after the direct fields, into the same writer.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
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
      /**
       * The index order here is 0 for typename, 1 for htmlDescription and 2 for event, and both
       * invoke and the marshaller depend on it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
         null, false, null),
        ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
        ResponseField.forObject("event", "event", null, false,
         null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Exhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // There is no !! here because the field is declared optional, so a missing description
        // becomes null instead of throwing.
        val htmlDescription = reader.readString(RESPONSE_FIELDS[1])
        // Event's own invoke is given the reader that readObject supplies for the nested event
        // object, and the !! rejects a null event.
        val event = reader.readObject<Event>(RESPONSE_FIELDS[2]) { reader ->
            Event.invoke(reader)
         }!!
        // BasicExhibitorInfo is read last from the exhibitor-level reader, after the direct
        // fields.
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
   * Wraps the requesting person's BasicEventPersonInfo fragment in the same typename-plus-holder
   * way as the other nested types.
   */
  data class RequesterEventPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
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
        ResponseField.forString("__typename", "__typename",
         null, false, null),
        ResponseField.forString("__typename",
         "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<RequesterEventPerson> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): RequesterEventPerson {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return RequesterEventPerson(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Each entry's first argument is the response key and the second is the schema field. For
     * example, the key "meeting" is read from the field meetingV2, and "meetingUnassignedKind"
     * from kind, matching the aliases in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("meeting", "meetingV2",
       null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
      ResponseField.forObject("requesterEventPerson", "requesterEventPerson", null, false, null),
      ResponseField.forString("meetingUrl", "meetingUrl", null, false, null),
      ResponseField.forEnum("meetingUnassignedKind", "kind", null, false, null)
    )

    /**
     * The query text for this fragment. Its aliases and field set must agree with RESPONSE_FIELDS.
     * The spreads ...Meeting, ...BasicExhibitorInfo, ...EventBasicInfo and ...BasicEventPersonInfo
     * name fragments whose definitions this string does not contain. trimMargin removes the
     * leading whitespace and the bar on each line.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment ExhibitorMeetingUnassignedActivity on Core_ExhibitorMeetingUnassignedActivity {
          |  __typename
          |  meeting: meetingV2 {
          |    __typename
          |    ...Meeting
          |  }
          |  exhibitor {
          |    __typename
          |    ...BasicExhibitorInfo
          |    htmlDescription
          |    event {
          |      __typename
          |      ...EventBasicInfo
          |    }
          |  }
          |  requesterEventPerson {
          |    __typename
          |    ...BasicEventPersonInfo
          |  }
          |  meetingUrl
          |  meetingUnassignedKind: kind
          |}""".trimMargin()

    /**
     * Adapts invoke to the ResponseFieldMapper interface so callers can pass this type's parser as
     * a mapper.
     */
    fun Mapper(): ResponseFieldMapper<ExhibitorMeetingUnassignedActivity> =
        ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }

    /**
     * Reads the six fields in index order 0 to 5. Every one is required, so a null anywhere throws
     * before the constructor runs.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorMeetingUnassignedActivity {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // readObject opens the nested object under the key "meeting" and passes a reader scoped to
      // that object into Meeting.invoke.
      val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { reader ->
          Meeting.invoke(reader)
       }!!
      val exhibitor = reader.readObject<Exhibitor>(RESPONSE_FIELDS[2]) { reader ->
          Exhibitor.invoke(reader)
       }!!
      val requesterEventPerson = reader.readObject<RequesterEventPerson>(RESPONSE_FIELDS[3]) { reader ->
          RequesterEventPerson.invoke(reader)
       }!!
      // The URL is required, so a missing value throws here.
      val meetingUrl = reader.readString(RESPONSE_FIELDS[4])!!
      // The raw kind string must be non-null. safeValueOf then converts it to
      // Core_ExhibitorMeetingUnassignedActivityKind, which the marshaller turns back into its
      // rawValue.
      val meetingUnassignedKind =
          Core_ExhibitorMeetingUnassignedActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
      return ExhibitorMeetingUnassignedActivity(
        __typename = __typename,
        meeting = meeting,
        exhibitor = exhibitor,
        requesterEventPerson = requesterEventPerson,
        meetingUrl = meetingUrl,
        meetingUnassignedKind = meetingUnassignedKind
      )
    }
  }
}
