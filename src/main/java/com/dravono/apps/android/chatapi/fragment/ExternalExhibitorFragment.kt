package com.dravono.apps.android.chatapi.fragment

import c3.q_2
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Exhibitor variant of the same four-field fragment; the default "Exhibitor" matches the "on
 * Exhibitor" condition below.
 */
data class ExternalExhibitorFragment(
  val __typename: String = "Exhibitor",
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
     * Index 3 is marked optional, matching the nullable pictureUrl; the other three are required
     * and read with !!.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("id", "id", null, false, null),
      q_2.g.i("displayName", "displayName", null, false, null),
      q_2.g.i("pictureUrl", "pictureUrl", null, true, null)
    )

    /**
     * The field list here should stay in step with RESPONSE_FIELDS, or reads will ask for fields
     * the query never requested.
     */
    val FRAGMENT_DEFINITION: String = "fragment ExternalExhibitorFragment on Exhibitor {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    fun Mapper(): m_2<ExternalExhibitorFragment> = m_2 {
      invoke(it)
    }

    operator fun invoke(reader: o): ExternalExhibitorFragment {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.c(RESPONSE_FIELDS[1])!!
      val displayName = reader.c(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.c(RESPONSE_FIELDS[3])

      return ExternalExhibitorFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
