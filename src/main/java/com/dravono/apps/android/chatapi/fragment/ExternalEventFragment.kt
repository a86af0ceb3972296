package com.dravono.apps.android.chatapi.fragment

import c3.q_2
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Same shape as the Bot fragment, but __typename defaults to "Event" to match the type condition
 * in FRAGMENT_DEFINITION.
 */
data class ExternalEventFragment(
  val __typename: String = "Event",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.e(RESPONSE_FIELDS[1], id)
    writer.e(RESPONSE_FIELDS[2], displayName)
    writer.e(RESPONSE_FIELDS[3], pictureUrl)
  }

  companion object {
    /**
     * Order here must match the writes in marshaller and the reads in invoke, which address fields
     * by index 0 to 3.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("id", "id", null, false, null),
      q_2.g.i("displayName", "displayName", null, false, null),
      q_2.g.i("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment ExternalEventFragment on Event {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    fun Mapper(): m_2<ExternalEventFragment> = m_2 {
      invoke(it)
    }

    operator fun invoke(reader: o): ExternalEventFragment {
      // A missing __typename, id or displayName fails here with a NullPointerException rather than
      // producing a partial object.
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.c(RESPONSE_FIELDS[1])!!
      val displayName = reader.c(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.c(RESPONSE_FIELDS[3])

      return ExternalEventFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
