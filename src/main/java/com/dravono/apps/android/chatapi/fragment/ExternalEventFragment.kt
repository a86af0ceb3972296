/*
 * Maps the Event fragment in both directions: invoke builds an ExternalEventFragment from a
 * ResponseReader, and marshaller writes its fields back. Each addresses fields by position in the
 * private RESPONSE_FIELDS table, so adding or reordering a field means changing the table, both
 * methods and the FRAGMENT_DEFINITION text together.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalEventFragment(
  val __typename: String = "Event",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], displayName)
    writer.writeString(RESPONSE_FIELDS[3], pictureUrl)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("displayName", "displayName", null, false, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null)
    )

    /**
     * The query text selects the same four fields in the same order as RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = "fragment ExternalEventFragment on Event {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    /**
     * Each call returns a new mapper that delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<ExternalEventFragment> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): ExternalEventFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val displayName = reader.readString(RESPONSE_FIELDS[2])!!
      // pictureUrl is read without a null check because its field is declared optional, so a
      // missing picture stays null.
      val pictureUrl = reader.readString(RESPONSE_FIELDS[3])

      return ExternalEventFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
