/*
 * Converts a Core_PageInfoType pagination object between a GraphQL response and a value type. The
 * companion's invoke reads the five fields by position in RESPONSE_FIELDS, and marshaller writes
 * them back in that same order. Only __typename and totalEdges are required; the cursor and the
 * two page flags may be null.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PageInfo(
  val __typename: String = "Core_PageInfoType",
  val totalEdges: Int,
  val nextCursor: String?,
  val hasNextPage: Boolean?,
  val hasPreviousPage: Boolean?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], this.__typename)
    // totalEdges is a non-null Int, while the three fields after it are written even when they are
    // null.
    it.writeInt(RESPONSE_FIELDS[1], this.totalEdges)
    it.writeString(RESPONSE_FIELDS[2], this.nextCursor)
    it.writeBoolean(RESPONSE_FIELDS[3], this.hasNextPage)
    it.writeBoolean(RESPONSE_FIELDS[4], this.hasPreviousPage)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("totalEdges", "totalEdges", null, false, null),
      ResponseField.forString("nextCursor", "nextCursor", null, true, null),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
      ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, true, null)
    )

    /**
     * GraphQL text whose field order matches RESPONSE_FIELDS. Callers can append it to a query
     * that spreads ...PageInfo.
     */
    val FRAGMENT_DEFINITION: String = "fragment PageInfo on Core_PageInfoType {\n" +
        "  __typename\n" +
        "  totalEdges\n" +
        "  nextCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}"

    operator fun invoke(reader: ResponseReader): PageInfo {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The !! turns a missing totalEdges into a NullPointerException. The following three reads
      // keep a null as null, so hasNextPage can be true, false or null.
      val totalEdges = reader.readInt(RESPONSE_FIELDS[1])!!
      val nextCursor = reader.readString(RESPONSE_FIELDS[2])
      val hasNextPage = reader.readBoolean(RESPONSE_FIELDS[3])
      val hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[4])
      return PageInfo(
          __typename = __typename,
          totalEdges = totalEdges,
          nextCursor = nextCursor,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper, so a PageInfo can be read wherever Apollo asks for a
     * mapper.
     */
    fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
      PageInfo.invoke(it)
    }
  }
}
