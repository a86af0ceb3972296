package com.dravono.apps.android.chatapi.fragment

import c3.q_2
import preconditions.m_2
import preconditions.n_2
import preconditions.o

/**
 * Holds one Bot selection from a response; __typename defaults to "Bot" so callers building it by
 * hand need not pass it.
 */
data class ExternalBotFragment(
  val __typename: String = "Bot",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  /**
   * Writes fields in RESPONSE_FIELDS order; that array and this writer must change together.
   */
  fun marshaller(): n_2 = n_2 { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.e(RESPONSE_FIELDS[1], id)
    writer.e(RESPONSE_FIELDS[2], displayName)
    writer.e(RESPONSE_FIELDS[3], pictureUrl)
  }

  companion object {
    /**
     * Index positions are shared by marshaller and invoke; the fourth flag is true only for
     * pictureUrl, the one nullable field.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.i("id", "id", null, false, null),
      q_2.g.i("displayName", "displayName", null, false, null),
      q_2.g.i("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment ExternalBotFragment on Bot {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    fun Mapper(): m_2<ExternalBotFragment> = m_2 {
      invoke(it)
    }

    operator fun invoke(reader: o): ExternalBotFragment {
      // The !! throws if the response omits a non-null field; pictureUrl alone may be absent.
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val id = reader.c(RESPONSE_FIELDS[1])!!
      val displayName = reader.c(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.c(RESPONSE_FIELDS[3])

      return ExternalBotFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
