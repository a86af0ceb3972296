/*
 * Converts a GraphQL Bot fragment between its response form and a Kotlin value: invoke reads the
 * four fields through a ResponseReader, and marshaller writes them back through a writer. Both
 * index the shared RESPONSE_FIELDS array, so slot order must stay the same in both paths and in
 * FRAGMENT_DEFINITION.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalBotFragment(
  val __typename: String = "Bot",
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
    /**
     * Index 3, pictureUrl, is the only field marked optional (the true flag); the other three are
     * required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("displayName", "displayName", null, false, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment ExternalBotFragment on Bot {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}"

    /**
     * Adapts invoke to the mapper interface.
     */
    fun Mapper(): ResponseFieldMapper<ExternalBotFragment> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): ExternalBotFragment {
      // A null value for a required field here throws a NullPointerException instead of producing
      // a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val displayName = reader.readString(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.readString(RESPONSE_FIELDS[3])

      return ExternalBotFragment(
          __typename, id, displayName, pictureUrl
          )
    }
  }
}
