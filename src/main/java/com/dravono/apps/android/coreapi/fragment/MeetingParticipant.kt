/*
 * Holds one meeting participant read from a GraphQL response, with an optional exhibitor and an
 * optional person that each carry one nested fragment. Reading runs top-down through the companion
 * invoke functions: scalars are read first, then a nested reader is handed to Exhibitor or Person,
 * which read __typename and pass the same reader to their Fragments. marshaller() writes the same
 * shape back. Every RESPONSE_FIELDS entry is looked up by index, so the array order must stay in
 * step with both the reads and the writes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum
import com.dravono.apps.android.coreapi.type.CustomType

data class MeetingParticipant(
  val __typename: String = "Core_MeetingParticipant",
  val id: String,
  val status: Core_MeetingParticipantStatusEnum,
  val exhibitor: Exhibitor?,
  val person: Person?
) {
  /**
   * Writes fields at the same indexes that invoke reads. A null exhibitor or person yields a null
   * marshaller, so writeObject receives null for that field.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField. It holds because entry 1 is
    // built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    // The enum is written as its rawValue string, which is the form invoke reads back through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[2], status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[3], exhibitor?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], person?.marshaller())
  }

  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into this same writer, so they sit beside __typename instead of
      // under a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicExhibitorInfo: BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      companion object {
        /**
         * One fragment entry. readFragment reads BasicExhibitorInfo from the exhibitor's own
         * reader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicExhibitorInfo = readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo(reader)
          }

          // The !! throws if readFragment returned null, so every Exhibitor is built with its
          // fragment present.
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        // Entry 0 is declared non-optional, and a missing value fails here with a
        // NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments gets the same reader, because the fragment's fields sit at the exhibitor's
        // level.
        val fragments = Fragments(reader)

        Exhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class Person(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    /**
     * Mirrors Exhibitor.marshaller: __typename first, then the BasicEventPersonInfo fields
     * flattened into this writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Same pattern as the exhibitor fragment, but the reader builds BasicEventPersonInfo.
          val basicEventPersonInfo = readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicEventPersonInfo(reader)
          }

          // The !! makes a missing person fragment throw here instead of producing a Person
          // without one.
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Person = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        Person(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Person> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * The query text whose top-level selections match, in order, the five RESPONSE_FIELDS entries
     * below.
     */
    val FRAGMENT_DEFINITION: String = "fragment MeetingParticipant on Core_MeetingParticipant {\n" +
        "  __typename\n" +
        "  id\n" +
        "  status\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "  }\n" +
        "  person {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}"

    /**
     * Indexes 0 to 4 are shared by invoke and marshaller. Only exhibitor and person are marked
     * optional (true).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, true, null),
      ResponseField.forObject("person", "person", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): MeetingParticipant = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The cast matches the forCustomType entry at index 1, and the ID is read as a String.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // The raw string is checked with !! before conversion, so a missing status throws before
      // safeValueOf runs.
      val status = Core_MeetingParticipantStatusEnum.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
      // readObject hands a sub-reader for the nested object to Exhibitor(reader). When the field
      // is null, exhibitor stays null.
      val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
        Exhibitor(reader)
      }
      val person = readObject<Person>(RESPONSE_FIELDS[4]) { reader ->
        Person(reader)
      }

      MeetingParticipant(
        __typename = __typename,
        id = id,
        status = status,
        exhibitor = exhibitor,
        person = person
      )
    }

    /**
     * Wraps invoke so this type can be passed where a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<MeetingParticipant> = ResponseFieldMapper.invoke { reader ->
      invoke(reader)
    }
  }
}
