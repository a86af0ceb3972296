/*
 * Converts one GraphQL fragment result, a planning session with an optional evaluation and an
 * optional event, between Apollo's response reader and writer and Kotlin data classes. Each class
 * keeps a private RESPONSE_FIELDS array in its companion. The companion's invoke reads fields by
 * index from that array, and marshaller writes them back by the same indices, so the array, invoke
 * and marshaller must change together. Nested objects are read through readObject callbacks into
 * Evaluation and Event, and Event passes its fragment fields to EventBasicInfo through Fragments.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Session(
  val __typename: String = "Core_Planning",
  val id: String,
  val title: String,
  val beginsAt: String,
  val endsAt: String,
  val evaluation: Evaluation?,
  val event: Event?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the array is typed as plain ResponseField; it fails at runtime if
    // the entry at that index was not built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, beginsAt)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, endsAt)
    // A null evaluation or event is written as a null marshaller, matching the nullable object
    // fields at indices 5 and 6.
    writer.writeObject(RESPONSE_FIELDS[5], evaluation?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], event?.marshaller())
  }

  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments writes into the same writer, so EventBasicInfo's fields sit at the event's own
      // level rather than in a nested object.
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

        /**
         * The !! throws if the reader yields no fragment data, so every event that is read must
         * carry EventBasicInfo.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader -> EventBasicInfo.invoke(reader) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader right after __typename, so the fragment's fields come
       * from the event object itself.
       */
      operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Evaluation(
    val __typename: String = "Core_Evaluation",
    val grade: Double,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], grade)
      // Only comment may be null, since index 2 is declared nullable while grade is not.
      writer.writeString(RESPONSE_FIELDS[2], comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("grade", "grade", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Evaluation = Evaluation(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        grade = reader.readDouble(RESPONSE_FIELDS[1])!!,
        comment = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Evaluation> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its leading bar, giving the fragment text;
     * the alias id: _id is mirrored by RESPONSE_FIELDS[1], which has response name id and field
     * name _id.
     */
    val FRAGMENT_DEFINITION: String = """fragment Session on Core_Planning {
  |  __typename
  |  id: _id
  |  title
  |  beginsAt(format: ISO8601)
  |  endsAt(format: ISO8601)
  |  evaluation {
  |    __typename
  |    grade
  |    comment
  |  }
  |  event {
  |    __typename
  |    ...EventBasicInfo
  |  }
  |}""".trimMargin()

    /**
     * Entry order fixes the indices used by invoke and marshaller; for example, index 3 is
     * beginsAt, requested with the argument format=ISO8601 and read as a String.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf("format" to "ISO8601"), false,
        CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf("format" to "ISO8601"), false,
        CustomType.CORE_DATETIME, null),
      ResponseField.forObject("evaluation", "evaluation", null, true, null),
      ResponseField.forObject("event", "event", null, true, null)
    )

    /**
     * Indices 0 to 4 are required, so a null for any of them throws NullPointerException, while a
     * missing evaluation or event simply stays null.
     */
    operator fun invoke(reader: ResponseReader): Session = Session(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      title = reader.readString(RESPONSE_FIELDS[2])!!,
      beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
      endsAt = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
      evaluation = reader.readObject<Evaluation>(RESPONSE_FIELDS[5]) { reader -> Evaluation.invoke(reader) },
      event = reader.readObject<Event>(RESPONSE_FIELDS[6]) { reader -> Event.invoke(reader) }
    )

    /**
     * Wraps invoke so Apollo can build a Session from a reader.
     */
    fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper { invoke(it) }
  }
}
