/*
 * Reads and writes the Exhibitor fragment: a ResponseReader feeds invoke, which returns an
 * ExternalExhibitorFragment, and marshaller sends the same values to a writer in the same order.
 * Both rely on RESPONSE_FIELDS positions 0 to 3, so the table, the two methods and
 * FRAGMENT_DEFINITION must list the fields alike.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename defaults to "Exhibitor" only when the class is built directly; invoke passes whatever
 * typename the response carries.
 */
data class ExternalExhibitorFragment(
  val __typename: String = "Exhibitor",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], displayName)
    // A null pictureUrl is handed to the writer as is, matching the field's optional flag.
    writer.writeString(RESPONSE_FIELDS[3], pictureUrl)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("displayName", "displayName", null, false, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment ExternalExhibitorFragment on Exhibitor {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<ExternalExhibitorFragment> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): ExternalExhibitorFragment {
      // The !! on each required field makes a missing or null value fail with a
      // NullPointerException.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val displayName = reader.readString(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.readString(RESPONSE_FIELDS[3])

      return ExternalExhibitorFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
