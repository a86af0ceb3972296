package com.dravono.apps.android.coreapi.fragment

import c3.ResponseField
import preconditions.ResponseFieldMapper
import preconditions.ResponseFieldMarshaller
import preconditions.ResponseReader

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
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.i(
        "__typename", "__typename", null, false, null), ResponseField.i(
        "startCursor", "startCursor", null, true, null), ResponseField.i("endCursor",
        "endCursor", null, true, null), ResponseField.a("hasNextPage", "hasNextPage",
        null, false, null), ResponseField.a("hasPreviousPage", "hasPreviousPage", null,
        false, null))

    val FRAGMENT_DEFINITION: String = """
        fragment PageInfoBis on Core_PageInfo {
          __typename
          startCursor
          endCursor
          hasNextPage
          hasPreviousPage
        }""".trimIndent()

    operator fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis(
      __typename = reader.c(RESPONSE_FIELDS[0])!!,
      startCursor = reader.c(RESPONSE_FIELDS[1]),
      endCursor = reader.c(RESPONSE_FIELDS[2]),
      hasNextPage = reader.g(RESPONSE_FIELDS[3])!!,
      hasPreviousPage = reader.g(RESPONSE_FIELDS[4])!!
    )

    fun Mapper(): ResponseFieldMapper<PageInfoBis> = ResponseFieldMapper { invoke(it) }
  }
}
