/*
 * Models a GraphQL fragment that selects only __typename. The companion's invoke reads that value
 * from a ResponseReader, and marshaller writes it back. Both index the same one-entry
 * RESPONSE_FIELDS array, so that array, the reads and the writes must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BravanoEventView(
  val __typename: String = "Core_EventExhibitorListView"
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment BravanoEventView on Core_EventExhibitorListView {\n" +
        "  __typename\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<BravanoEventView> {
      return ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): BravanoEventView {
      // The field is declared non-nullable, so a missing value makes the !! below throw rather
      // than fall back to the constructor default.
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      return BravanoEventView(
        __typename!!
      )
    }
  }
}
