package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class Session(
  val __typename: String = "Core_Planning",
  val id: String,
  val title: String,
  val beginsAt: String,
  val endsAt: String,
  val evaluation: Evaluation?,
  val event: Event?
) {
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
    writer.e(RESPONSE_FIELDS[2], title)
    writer.h(RESPONSE_FIELDS[3] as q_2.d_2, beginsAt)
    writer.h(RESPONSE_FIELDS[4] as q_2.d_2, endsAt)
    writer.b(RESPONSE_FIELDS[5], evaluation?.marshaller())
    writer.b(RESPONSE_FIELDS[6], event?.marshaller())
  }

  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
        writer.a(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: o): Fragments = Fragments(
          reader.b<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader -> EventBasicInfo.invoke(reader) }!!
        )

        fun Mapper(): m_2<Fragments> = m_2 { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.i("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as this object, so the fragment's fields sit on the
       * event object itself rather than under a nested key.
       */
      operator fun invoke(reader: o): Event = Event(
        __typename = reader.c(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): m_2<Event> = m_2 { invoke(it) }
    }
  }

  data class Evaluation(
    val __typename: String = "Core_Evaluation",
    val grade: Double,
    val comment: String?
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.f(RESPONSE_FIELDS[1], grade)
      writer.e(RESPONSE_FIELDS[2], comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.c("grade", "grade", null, false, null),
        q_2.i("comment", "comment", null, true, null)
      )

      operator fun invoke(reader: o): Evaluation = Evaluation(
        __typename = reader.c(RESPONSE_FIELDS[0])!!,
        grade = reader.f(RESPONSE_FIELDS[1])!!,
        comment = reader.c(RESPONSE_FIELDS[2])
      )

      fun Mapper(): m_2<Evaluation> = m_2 { invoke(it) }
    }
  }

  companion object {
    /**
     * Must stay in step with RESPONSE_FIELDS: a field added here but not there is never read, and
     * the reverse reads a field the query never asks for.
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
     * Index order is relied on by both invoke and marshaller; reordering this array shifts every
     * field without a compile error.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.i("__typename", "__typename", null, false, null),
      q_2.b("id", "_id", null, false, CustomType.ID, null),
      q_2.i("title", "title", null, false, null),
      q_2.b("beginsAt", "beginsAt", mapOf("format" to "ISO8601"), false,
        CustomType.CORE_DATETIME, null),
      q_2.b("endsAt", "endsAt", mapOf("format" to "ISO8601"), false,
        CustomType.CORE_DATETIME, null),
      q_2.h("evaluation", "evaluation", null, true, null),
      q_2.h("event", "event", null, true, null)
    )

    operator fun invoke(reader: o): Session = Session(
      __typename = reader.c(RESPONSE_FIELDS[0])!!,
      id = reader.j<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
      title = reader.c(RESPONSE_FIELDS[2])!!,
      beginsAt = reader.j<String>(RESPONSE_FIELDS[3] as q_2.d_2)!!,
      endsAt = reader.j<String>(RESPONSE_FIELDS[4] as q_2.d_2)!!,
      evaluation = reader.d<Evaluation>(RESPONSE_FIELDS[5]) { reader -> Evaluation.invoke(reader) },
      event = reader.d<Event>(RESPONSE_FIELDS[6]) { reader -> Event.invoke(reader) }
    )

    fun Mapper(): m_2<Session> = m_2 { invoke(it) }
  }
}
