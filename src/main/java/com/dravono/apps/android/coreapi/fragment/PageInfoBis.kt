/*
 * Carries one page-info GraphQL fragment between Apollo and Kotlin, with the companion's
 * RESPONSE_FIELDS table driving both directions. invoke reads the five fields from a
 * ResponseReader into the data class, Mapper hands that read step to Apollo, and marshaller writes
 * the same fields back. All three use the same array indices, so the field order must stay in step
 * across them.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PageInfoBis(
  val __typename: String = "Core_PageInfo",
  val startCursor: String?,
  val endCursor: String?,
  val hasNextPage: Boolean,
  val hasPreviousPage: Boolean
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], startCursor)
    writer.writeString(RESPONSE_FIELDS[2], endCursor)
    writer.writeBoolean(RESPONSE_FIELDS[3], hasNextPage)
    writer.writeBoolean(RESPONSE_FIELDS[4], hasPreviousPage)
  }

  companion object {
    /**
     * The order here fixes the positions used by invoke and marshaller. Only the two cursors are
     * marked nullable, through the fourth argument being true.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename", "__typename", null, false, null), ResponseField.forString(
        "startCursor", "startCursor", null, true, null), ResponseField.forString("endCursor",
        "endCursor", null, true, null), ResponseField.forBoolean("hasNextPage", "hasNextPage",
        null, false, null), ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null,
        false, null))

    val FRAGMENT_DEFINITION: String = """
        fragment PageInfoBis on Core_PageInfo {
          __typename
          startCursor
          endCursor
          hasNextPage
          hasPreviousPage
        }""".trimIndent()

    /**
     * Non-null fields are asserted with !!, so a response that lacks __typename or either boolean
     * throws instead of building a PageInfoBis.
     */
    operator fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      startCursor = reader.readString(RESPONSE_FIELDS[1]),
      endCursor = reader.readString(RESPONSE_FIELDS[2]),
      hasNextPage = reader.readBoolean(RESPONSE_FIELDS[3])!!,
      hasPreviousPage = reader.readBoolean(RESPONSE_FIELDS[4])!!
    )

    fun Mapper(): ResponseFieldMapper<PageInfoBis> = ResponseFieldMapper { invoke(it) }
  }
}
