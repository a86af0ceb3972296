/*
 * Maps a fragment that selects only __typename, so the object carries nothing but the runtime type
 * name. invoke reads it, Mapper passes invoke to Apollo, and marshaller writes it back using the
 * single RESPONSE_FIELDS entry.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The default type name applies only when the object is built directly. invoke always replaces it
 * with the value read, asserted non-null.
 */
data class PeopleListEventView(
  val __typename: String = "Core_EventPeopleListView"
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename", "__typename", null, false, null))

    val FRAGMENT_DEFINITION: String = """
        fragment PeopleListEventView on Core_EventPeopleListView {
          __typename
        }""".trimIndent()

    operator fun invoke(reader: ResponseReader): PeopleListEventView = PeopleListEventView(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!
    )

    fun Mapper(): ResponseFieldMapper<PeopleListEventView> = ResponseFieldMapper { invoke(it) }
  }
}
