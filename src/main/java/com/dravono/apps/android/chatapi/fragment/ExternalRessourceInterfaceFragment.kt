/*
 * Holds the shared identity fields of an ExternalRessourceInterface object and converts them
 * between Apollo's response reader and writer and this data class. invoke and marshaller both
 * address RESPONSE_FIELDS by index. The array order, the read order, the write order and the
 * fragment text must therefore stay aligned.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalRessourceInterfaceFragment(
  val __typename: String = "ExternalRessourceInterface",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], displayName)
      writer.writeString(RESPONSE_FIELDS[3], pictureUrl)
    }
  }

  companion object {
    /**
     * The fourth argument marks nullability: only pictureUrl may be null, and each field marked
     * false is unwrapped with !! in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("displayName", "displayName", null, false, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
        |  __typename
        |  id
        |  displayName
        |  pictureUrl
        |}""".trimMargin()

    fun invoke(reader: ResponseReader): ExternalRessourceInterfaceFragment {
      // Each !! throws a NullPointerException when a required field comes back null, so the whole
      // parse fails instead of building a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val displayName = reader.readString(RESPONSE_FIELDS[2])!!
      val pictureUrl = reader.readString(RESPONSE_FIELDS[3])
      return ExternalRessourceInterfaceFragment(
              __typename = __typename,
              id = id,
              displayName = displayName,
              pictureUrl = pictureUrl
      )
    }

    fun Mapper(): ResponseFieldMapper<ExternalRessourceInterfaceFragment> {
      return ResponseFieldMapper { reader ->
        ExternalRessourceInterfaceFragment.invoke(reader)
      }
    }
  }
}
