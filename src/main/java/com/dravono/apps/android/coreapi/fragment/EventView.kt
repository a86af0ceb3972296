package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Interface view of an event: only id and __typename are required, the display fields may be null.
 */
data class EventView(
  val __typename: String = "Core_EventViewInterface",
  val id: String,
  val name: String?,
  val color: String?,
  val iconUrl: String?,
  val backgroundImageUrl: String?
) {
  fun marshaller(): n_2 = n_2 { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // The id carries the ID custom type, so it is written through the custom-typed writer.
      writer.h(RESPONSE_FIELDS[1] as q_2.d_2, id)
      writer.e(RESPONSE_FIELDS[2], name)
      writer.e(RESPONSE_FIELDS[3], color)
      writer.e(RESPONSE_FIELDS[4], iconUrl)
      writer.e(RESPONSE_FIELDS[5], backgroundImageUrl)
    }

  companion object {
    // Field order is shared by the marshaller and the reader below.
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.b("id", "id", null, false,
            CustomType.ID, null),
        q_2.g.i("name", "name", null, true, null),
        q_2.g.i("color", "color", null, true, null),
        q_2.g.i("iconUrl", "iconUrl", null, true, null),
        q_2.g.i("backgroundImageUrl", "backgroundImageUrl", null, true, null)
        )

    /**
     * The selection order here matches RESPONSE_FIELDS; changing one without the other shifts
     * every index.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment EventView on Core_EventViewInterface {
          __typename
          id
          name
          color
          iconUrl
          backgroundImageUrl
        }
        """.trimIndent()

    fun Mapper(): m_2<EventView> = m_2.invoke { reader ->
        EventView.invoke(reader)
        }

    /**
     * A missing __typename or id throws; the other four fields come back as null when absent.
     */
    operator fun invoke(reader: o): EventView = reader.run {
      EventView(
        __typename = c(RESPONSE_FIELDS[0])!!,
        id = j(RESPONSE_FIELDS[1] as q_2.d_2)!! as String,
        name = c(RESPONSE_FIELDS[2]),
        color = c(RESPONSE_FIELDS[3]),
        iconUrl = c(RESPONSE_FIELDS[4]),
        backgroundImageUrl = c(RESPONSE_FIELDS[5])
      )
    }
  }
}
