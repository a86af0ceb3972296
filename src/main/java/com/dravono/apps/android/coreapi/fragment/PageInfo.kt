package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class PageInfo(
  val __typename: String = "Core_PageInfoType",
  val totalEdges: Int,
  val nextCursor: String?,
  val hasNextPage: Boolean?,
  val hasPreviousPage: Boolean?
) {
  /**
   * Write order and indexes match RESPONSE_FIELDS. Reordering that array without updating these
   * indexes would pair values with the wrong fields.
   */
  fun marshaller(): n_2 = n_2 {
    it.e(RESPONSE_FIELDS[0], this.__typename)
    it.i(RESPONSE_FIELDS[1], this.totalEdges)
    it.e(RESPONSE_FIELDS[2], this.nextCursor)
    it.g(RESPONSE_FIELDS[3], this.hasNextPage)
    it.g(RESPONSE_FIELDS[4], this.hasPreviousPage)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
      q_2.g.i("__typename", "__typename", null, false, null),
      q_2.g.f("totalEdges", "totalEdges", null, false, null),
      q_2.g.i("nextCursor", "nextCursor", null, true, null),
      q_2.g.a("hasNextPage", "hasNextPage", null, true, null),
      q_2.g.a("hasPreviousPage", "hasPreviousPage", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment PageInfo on Core_PageInfoType {\n" +
        "  __typename\n" +
        "  totalEdges\n" +
        "  nextCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}"

    /**
     * totalEdges is required, so a null value throws at the !!. nextCursor and both page flags
     * stay nullable, so a missing cursor passes through as null.
     */
    operator fun invoke(reader: o): PageInfo {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val totalEdges = reader.h(RESPONSE_FIELDS[1])!!
      val nextCursor = reader.c(RESPONSE_FIELDS[2])
      val hasNextPage = reader.g(RESPONSE_FIELDS[3])
      val hasPreviousPage = reader.g(RESPONSE_FIELDS[4])
      return PageInfo(
          __typename = __typename,
          totalEdges = totalEdges,
          nextCursor = nextCursor,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage
      )
    }

    fun Mapper(): m_2<PageInfo> = m_2 {
      PageInfo.invoke(it)
    }
  }
}
